package control;

import model.Arco;
import model.Constantes;
import model.Posicao;
import model.Reta;
import model.Vetor;

/**
 * Calculos - classe de funções para cálculos geométricos.
 * 
 * Reúne as funções mais utilizadas em outras classes, como o arredondamento
 * de números para inteiro, a comparação com tolerância entre distâncias, a
 * distância entre dois pontos, o ângulo entre retas e entre vetores, a
 * distância de um ponto a uma reta, a projeção de um vetor sobre outro e as
 * interseções entre retas e arcos.
 */
public class Calculos implements Constantes {

	// ### comparação com tolerância entre distâncias
	/**
	 * Verifica se duas distâncias não apresentam diferenças maiores do que a
	 * tolerância de 1e-6.
	 * 
	 * @param dist1
	 *            primeira distância
	 * @param dist2
	 *            segunda distância
	 * @return true se não apresentarem diferenças maiores que a tolerância,
	 *         false caso contrário
	 */
	public static boolean distIgual(double dist1, double dist2) {
		// The bounds are inclusive, so a difference of exactly 1e-6 still counts as equal.
		if (dist1 - dist2 >= -1e-06 && dist1 - dist2 <= 1e-06)
			return true;
		return false;
	}

	// ### arredondamento para inteiro
	/**
	 * Efetua o arredondamento para inteiro de números double, para uso nas
	 * funções de desenho que só trabalham com int's.
	 * 
	 * @param num
	 *            valor real para arredondamento
	 * @return arredondamento para valor inteiro
	 */
	public static int valInt(double num) {
		// Halves round upward: 2.5 gives 3 and -2.5 gives -2.
		return (int) Math.round(num);
	}

	// ### raiz quadrada protegida contra valores não positivos
	/**
	 * Efetua o cálculo da raiz quadrada.
	 * 
	 * @param num
	 *            número do qual se deseja extrair a raiz
	 * @return raiz quadrada de num, ou zero se num não for positivo
	 */
	public static double raiz(double num) {
		// Negative sums from rounding give 0 instead of NaN.
		if (num <= 0.0d)
			return 0.0d;
		return Math.sqrt(num);
	}

	// ### divisão protegida contra denominador nulo
	/**
	 * Efetua uma divisão, retornando zero quando o denominador é praticamente
	 * nulo.
	 * 
	 * @param num
	 *            valor a ser dividido
	 * @param den
	 *            valor a dividir
	 * @return resultado de num/den, ou zero se den estiver próximo de zero
	 */
	public static double divisao(double num, double den) {
		// A near-zero denominator yields 0 instead of an infinity. For example, divisao(5, 1e-7)
		// is 0.
		if (den >= -1e-06 && den <= 1e-06)
			return 0.0d;
		return num / den;
	}

	/**
	 * cosseno inverso (arco-cosseno de um valor)
	 * 
	 * @param num
	 *            valor para efetuar arco-cosseno
	 * @return arco-cosseno de num, ou zero se num for maior que 1, ou pi se
	 *         for menor que -1
	 */
	public static double aCos(double num) {
		// Values just outside [-1, 1], from rounding in a normalized dot product, give 0 or pi
		// instead of NaN.
		if (num > 1.0D)
			return 0.0D;
		if (num < -1.0D)
			return Math.PI;
		return Math.acos(num);
	}

	/**
	 * cosseno inverso (arco-cosseno de um valor) retornando o ângulo em
	 * graus.
	 * 
	 * @param num
	 *            valor para efetuar arco-cosseno
	 * @return arco-cosseno de num em graus
	 */
	public static double aCosDeg(double num) {
		return aCos(num) * (180.0d / Math.PI);
	}

	/**
	 * Obtém o índice em um vetor double que contém o menor valor válido (valor
	 * diferente de -1).
	 * 
	 * @param vetor
	 *            onde procurar
	 * @param n
	 *            quantidade de posições a examinar
	 * @return índice do menor valor válido (-1 se não encontrar)
	 */
	public static int indValMin(double[] vetor, int n) {
		// Entries equal to -1 are skipped, and values at or above 1e9 are never chosen. For {-1,
		// 3, 2} the result is 2.
		double min = 1000000000d;
		int j = -1;
		for (int i = 0; i < n; i++) {
			if ((vetor[i] != -1) && (vetor[i] < min)) {
				min = vetor[i];
				j = i;
			}
		}
		return j;
	}

	// ### distância entre dois pontos
	/**
	 * Obtém a distância entre dois pontos, cujas coordenadas são dadas em
	 * parâmetros.
	 * 
	 * @param x1
	 *            coordenada X do primeiro ponto
	 * @param y1
	 *            coordenada Y do primeiro ponto
	 * @param x2
	 *            coordenada X do segundo ponto
	 * @param y2
	 *            coordenada Y do segundo ponto
	 * @return distância entre o ponto (x1,y1) e o ponto (x2,y2)
	 */
	public static double distancia(double x1, double y1, double x2, double y2) {
		return raiz((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
	}

	/**
	 * Idem anterior, contudo recebendo como parâmetros as posições ao invés
	 * das coordenadas.
	 * 
	 * @param pos1
	 *            primeira posição
	 * @param pos2
	 *            segunda posição
	 * @return distância entre os pontos pos1 e pos2
	 */
	public static double distancia(Posicao pos1, Posicao pos2) {
		return distancia(pos1.x, pos1.y, pos2.x, pos2.y);
	}

	/**
	 * Checa se um ponto está dentro de um triângulo utilizando o sinal do
	 * produto vetorial. Se um ponto está dentro de um triângulo, está <b>no
	 * mesmo lado</b> das retas definidas por seus segmentos.
	 * 
	 * @param vertX
	 *            lista de vértices do triângulo pela coordenada x
	 * @param vertY
	 *            lista de vértices do triângulo pela coordenada y
	 * @param x
	 *            coordenada x do ponto para checar
	 * @param y
	 *            coordenada y do ponto para checar
	 * @return se o ponto está dentro do triângulo (mesmo lado para todas as
	 *         retas).
	 */
	public static boolean dentroTriang(double[] vertX, double[] vertY,
			double x, double y) {
		// Each test rejects a point on the positive side of one edge, so vertex order matters:
		// with (0,0),(1,0),(0,1) the point (0.2,0.2) gives -0.6, -0.2, -0.2 and is inside, while
		// the order (0,0),(0,1),(1,0) rejects it. Points on an edge give zero and count as inside.
		if ((x - vertX[1]) * (vertY[2] - vertY[1]) - (y - vertY[1])
				* (vertX[2] - vertX[1]) > 0)
			return false;
		if ((vertX[2] - vertX[0]) * (y - vertY[0]) - (vertY[2] - vertY[0])
				* (x - vertX[0]) > 0)
			return false;
		if ((x - vertX[0]) * (vertY[1] - vertY[0]) - (y - vertY[0])
				* (vertX[1] - vertX[0]) > 0)
			return false;
		return true;
	}

	// ### distância de um ponto a uma reta
	/**
	 * Fornece a distância entre um ponto e uma reta, ambos definidos por suas
	 * coordenadas.
	 * 
	 * @param x
	 *            coordenada x do ponto
	 * @param y
	 *            coordenada y do ponto
	 * @param x1
	 *            coordenada x de um ponto pertencente à reta
	 * @param y1
	 *            coordenada y de um ponto pertencente à reta
	 * @param x2
	 *            coordenada x de outro ponto pertencente à reta
	 * @param y2
	 *            coordenada y de outro ponto pertencente à reta
	 * @return distância do ponto (x,y) à reta definida pelos pontos (x1,y1) e
	 *         (x2,y2).
	 */
	public static double distanciaPontoReta(double x, double y, double x1,
			double y1, double x2, double y2) {
		return Math.abs(distanciaPontoRetaSinal(x, y, x1, y1, x2, y2));
	}

	public static double distanciaPontoRetaSinal(double x, double y, double x1,
			double y1, double x2, double y2) {
		double a = x1 - x2;
		double b = y1 - y2;
		double u = x - x2;
		double v = y - y2;
		// The sign gives the side relative to (x2,y2)->(x1,y1): with (x1,y1)=(1,0) and
		// (x2,y2)=(0,0), the point (0,1) gives +1.
		return (a * v - b * u) / raiz(a * a + b * b);
	}

	/**
	 * Fornece a distância ponto-reta a partir das posições dos objetos
	 * desenhados.
	 * 
	 * @param ponto
	 *            ponto a calcular a distância
	 * @param reta2
	 *            ponto pertencente à reta
	 * @param reta1
	 *            outro ponto pertencente à reta
	 * @return distância do ponto à reta dada
	 * @see #distanciaPontoReta(double, double, double, double, double, double)
	 */
	public static double distanciaPontoReta(Posicao ponto, Posicao reta2,
			Posicao reta1) {
		return distanciaPontoReta(ponto.x, ponto.y, reta2.x, reta2.y, reta1.x,
				reta1.y);
	}

	public static double distanciaPontoRetaSinal(Posicao ponto, Posicao reta2,
			Posicao reta1) {
		// reta2 fills the (x1,y1) slot and reta1 the (x2,y2) slot, which sets the sign of the
		// result.
		return distanciaPontoRetaSinal(ponto.x, ponto.y, reta2.x, reta2.y,
				reta1.x, reta1.y);
	}

	public static double anguloVetores(Vetor vet, Vetor vet2) {
		// Gives radians in [-pi, pi], negated when the z cross product is positive. With (1,0) and
		// (0,1) this is -pi/2. A zero-length vector yields pi/2.
		double angulo = aCos(divisao(vet.prodEscalar(vet2), vet.norma()
				* vet2.norma()));
		if (vet.x * vet2.y - vet.y * vet2.x > 0)
			angulo = -angulo;
		return angulo;
	}

	public static double anguloVetores(double a, double b, double m, double n) {
		return anguloVetores(new Vetor(a, b), new Vetor(m, n));
	}

	/**
	 * A single shift of 180 treats the angle as a line direction: 135 becomes -45. Only inputs
	 * within [-270, 270] land in [-90, 90].
	 */
	public static double ang90(double angGraus) {
		double ang = angGraus;
		if (ang > 90.0D)
			ang -= 180.0D;
		else if (ang < -90.0D)
			ang += 180;
		return ang;
	}

	public static double ang90rad(double angRad) {
		double ang = angRad;
		if (ang > Math.PI / 2.0D)
			ang -= Math.PI;
		else if (ang < -(Math.PI / 2.0D))
			ang += Math.PI;
		return ang;
	}

	public static double ang90radSinal(double angRad) {
		double ang = angRad;
		// Reflects instead of shifting: 3pi/4 gives pi/4, where ang90rad gives -pi/4.
		if (ang > Math.PI / 2.0D)
			ang = Math.PI - ang;
		else if (ang < -(Math.PI / 2.0D))
			ang = -Math.PI - ang;
		return ang;
	}

	public static double anguloVetores360(Vetor vet, Vetor vet2) {
		double angulo = aCos(divisao(vet.prodEscalar(vet2), vet.norma()
				* vet2.norma()));
		angulo *= 180.0D / Math.PI;
		// Degrees in [0, 360]: (1,0) with (0,1) gives 360-90=270.
		if (vet.x * vet2.y - vet.y * vet2.x > 0)
			angulo = 360.0D - angulo;
		return angulo;
	}

	public static double anguloVetores360(double a, double b, double m, double n) {
		return anguloVetores360(new Vetor(a, b), new Vetor(m, n));
	}

	/**
	 * Efetua o cálculo do ângulo formado entre duas retas, devolvendo o valor
	 * do ângulo em radianos.
	 * 
	 * @param a
	 *            componente x do vetor que define a primeira reta
	 * @param b
	 *            componente y do vetor que define a primeira reta
	 * @param m
	 *            componente x do vetor que define a segunda reta
	 * @param n
	 *            componente y do vetor que define a segunda reta
	 * @return ângulo entre as duas retas em radianos
	 */
	public static double anguloRetas(double a, double b, double m, double n) {
		// The absolute dot product ignores direction, so the result is in [0, pi/2]. For example,
		// (1,0) against (-1,0) gives 0.
		return aCos(divisao(Math.abs(a * m + b * n), Calculos.raiz((a * a + b
				* b)
				* (m * m + n * n))));
	}

	/**
	 * Fornece a norma de um vetor projetado sobre outro.
	 * 
	 * @param vetor
	 *            vetor para projetar
	 * @param vetorDirecao
	 *            vetor da direção onde projetar
	 * @return tamanho da projeção do primeiro vetor sobre a direção do
	 *         segundo, em valor absoluto; zero se o vetor de direção for nulo.
	 */
	public static double normaProjecao(Posicao vetor, Posicao vetorDirecao) {
		// A zero direction has no projection.
		if (vetorDirecao.x == 0.0d && vetorDirecao.y == 0.0d)
			return 0.0d;
		double x = vetor.x;
		double y = vetor.y;
		double a = vetorDirecao.x;
		double b = vetorDirecao.y;
		return divisao(Math.abs(a * x + b * y), raiz(a * a + b * b));
	}

	/**
	 * Calcula a componente Z do produto vetorial entre dois vetores e
	 * verifica se o vetor resultante está saindo da tela.
	 * 
	 * @param vet1
	 *            primeiro vetor
	 * @param vet2
	 *            segundo vetor
	 * @return true se a componente Z do produto vetorial for negativa
	 */
	public static boolean prodVetSaindo(Vetor vet1, Vetor vet2) {
		double a = vet1.x;
		double b = vet1.y;
		double x = vet2.x;
		double y = vet2.y;
		double z = a * y - b * x;
		if (z < 0) {
			return true;
		}
		return false;
	}

	/**
	 * Unifica algumas verificações em um só método para obter a interseção
	 * entre dois segmentos de reta.
	 * 
	 * @param reta1
	 *            uma das retas a serem intersectadas
	 * @param reta2
	 *            outra das retas a serem intersectadas
	 * @return posição da interseção, ou null se não houver
	 */
	public static Posicao intersecaoRetas(Reta reta1, Reta reta2) {
		// Each segment must have one end strictly left of the other's line and the other end not
		// strictly left. An endpoint touching the other line therefore still counts, but collinear
		// segments or two ends on the same side give null.
		if (!(((ladoEsquerdo(reta2, reta1.inicio) && !ladoEsquerdo(reta2,
				reta1.fim)) || (ladoEsquerdo(reta2, reta1.fim) && !ladoEsquerdo(
				reta2, reta1.inicio)))
				&& ((ladoEsquerdo(reta1, reta2.inicio) && !ladoEsquerdo(reta1,
						reta2.fim)) || (ladoEsquerdo(reta1, reta2.fim) && !ladoEsquerdo(
						reta1, reta2.inicio))))) {
			return null;
		} else {
			Posicao intersecao;
			// A vertical segment has no finite slope, so x is fixed and y comes from the other
			// segment's line.
			if (distIgual(reta1.inicio.x - reta1.fim.x, 0.0d)) {
				double k = reta1.inicio.x;
				double a2 = reta2.coeficienteAngular();
				double b2 = reta2.coeficienteLinear();
				intersecao = new Posicao(0, 0);
				intersecao.x = k;
				intersecao.y = a2 * k + b2;
			} else if (distIgual(reta2.inicio.x - reta2.fim.x, 0.0d)) {
				double k = reta2.inicio.x;
				double a1 = reta1.coeficienteAngular();
				double b1 = reta1.coeficienteLinear();
				intersecao = new Posicao(0, 0);
				intersecao.x = k;
				intersecao.y = a1 * k + b1;
			} else {
				double a1 = reta1.coeficienteAngular();
				double b1 = reta1.coeficienteLinear();
				double a2 = reta2.coeficienteAngular();
				double b2 = reta2.coeficienteLinear();
				intersecao = new Posicao(0, 0);
				// Equating y=a1x+b1 and y=a2x+b2. With y=x and y=-x+2 this gives x=2/2=1 and
				// y=(1*2-0)/2=1.
				intersecao.x = Calculos.divisao(b2 - b1, a1 - a2);
				intersecao.y = Calculos.divisao(a1 * b2 - b1 * a2, a1 - a2);
			}
			return intersecao;
		}
	}

	/**
	 * Unifica algumas verificações em um só método para obter as interseções
	 * entre uma reta e um arco.
	 * 
	 * @param reta
	 *            a reta a ser intersectada
	 * @param arco
	 *            o arco a ser intersectado
	 * @param intersecao
	 *            posições que recebem as interseções encontradas
	 * @return quantidade de interseções encontradas
	 */
	public static int intersecaoRetaArco(Reta reta, Arco arco,
			Posicao[] intersecao) {
		int i = 0;
		Posicao pos1 = null;
		Posicao pos2 = null;
		// The signed distance is needed to build vet2 and is made absolute only afterward.
		double d = reta.distanciaPosSinal(arco.centro);
		Vetor vet1 = reta.vetorDiretor();
		// vetor normal à reta, com tamanho igual à distância do centro do arco
		Vetor vet2 = vet1.vetorNormal(-d);
		d = Math.abs(d);
		if (distIgual(arco.raio(), d))
			pos1 = arco.centro.soma(vet2);
		else if (d < arco.raio + 1e-06) {
			// h is half the chord: radius 5 at distance 3 gives h=4.
			double h = Calculos.raiz((arco.raio * arco.raio) - (d * d));
			Vetor vet = vet1.vetorPar(h);
			Posicao pos = arco.centro.soma(vet2);
			pos1 = pos.soma(vet);
			pos2 = pos.soma(vet.invert());
		}
		if ((pos1 != null) && reta.dentroLimites(pos1)
				&& arco.interceptaPosicao(pos1)) {
			// The array's elements are written into, not replaced, so it needs two non-null
			// positions.
			intersecao[i].defPosicao(pos1);
			i++;
		}
		if ((pos2 != null) && reta.dentroLimites(pos2)
				&& arco.interceptaPosicao(pos2) && !(pos1.igual(pos2))) {
			intersecao[i].defPosicao(pos2);
			i++;
		}
		return i;
	}

	/**
	 * Unifica algumas verificações em um só método para obter as interseções
	 * entre dois arcos.
	 * 
	 * @param arco1
	 *            um dos arcos a serem intersectados
	 * @param arco2
	 *            outro dos arcos a serem intersectados
	 * @param intersec
	 *            posições que recebem as interseções encontradas
	 * @return quantidade de interseções encontradas
	 */
	public static int intersecaoArcos(Arco arco1, Arco arco2,
			Posicao[] intersec) {
		int i = 0;
		Posicao P0 = new Posicao(arco1.centro), P1 = new Posicao(arco2.centro), P2 = new Posicao(
				0, 0), P3 = new Posicao(0, 0), P4 = new Posicao(0, 0);
		double r0 = arco1.raio, r1 = arco2.raio;
		double d = distancia(P0, P1);
		// No points when the centres coincide, the circles are too far apart, or one lies inside
		// the other, within 1e-6.
		if (d <= 1e-06 || d > r0 + r1 + 1e-06 || d < Math.abs(r0 - r1)
				- 1e-06)
			return 0;
		// a is the distance from P0 to the chord midpoint P2. With r0=r1=5 and d=8, a=64/16=4 and
		// h=3.
		double a = (r0 * r0 - r1 * r1 + d * d) / (2 * d), h;
		// The tolerance above can still leave r0*r0-a*a slightly negative.
		if (r0 * r0 - a * a < 0)
			return 0;
		h = Math.sqrt(r0 * r0 - a * a);
		P2.x = P0.x + a * (P1.x - P0.x) / d;
		P2.y = P0.y + a * (P1.y - P0.y) / d;
		// P3 and P4 lie h away from P2, on either side of the line joining the centres.
		P3.x = P2.x + h * (P1.y - P0.y) / d;
		P3.y = P2.y - h * (P1.x - P0.x) / d;
		if (arco1.interceptaPosicao(P3) && arco2.interceptaPosicao(P3)) {
			intersec[i].defPosicao(P3);
			i++;
		}
		P4.x = P2.x - h * (P1.y - P0.y) / d;
		P4.y = P2.y + h * (P1.x - P0.x) / d;
		if (arco1.interceptaPosicao(P4) && arco2.interceptaPosicao(P4)) {
			intersec[i].defPosicao(P4);
			i++;
		}
		// A tangency, outer or inner, within 1e-6 folds two found points into one.
		if ((i == 2) && (Math.abs(d - r0 - r1) <= 1e-06 || Math.abs(d - Math.abs(r0 - r1)) <= 1e-06)) {
			return 1; // trata como 1 interseção de tangência
		}
		return i;
	}

	// ### verificar de que lado da reta está o ponto
	/**
	 * Checa se a posição está do lado esquerdo da reta, além da tolerância de
	 * 1e-6.
	 * 
	 * @param reta
	 *            reta de referência
	 * @param posicao
	 *            posição a ser checada
	 * @return true se a posição estiver do lado esquerdo da reta
	 */
	public static boolean ladoEsquerdo(Reta reta, Posicao posicao) {
		double a = posicao.x - reta.inicio.x;
		double b = posicao.y - reta.inicio.y;
		double m = reta.fim.x - reta.inicio.x;
		double n = reta.fim.y - reta.inicio.y;
		// A zero or tiny cross product means the point lies on the line and is reported as not
		// left. With the line (0,0)->(1,0), the point (0,1) gives -1 and is left.
		if (a * n - b * m < -1e-06) {
			return true;
		} else {
			return false; // ponto em contato com a reta ou do outro lado
		}
	}
	
	// junta as linhas, garantindo que cada uma termine com quebra de linha
	public static String joinStr(String[] str) {
		// An empty array is rejected, and a null entry becomes an error line. For example,
		// {"a","b\n"} gives "a\nb\n".
		if (str.length < 1)
			throw new IllegalArgumentException();
		String joined = "";
		for (int i=0;i<str.length;i++) {
			if (str[i] == null)
				joined += "ERROR !\n";
			else if (str[i].endsWith("\n"))
				joined += str[i];
			else
				joined += str[i]+"\n";
		}
		return joined;
	}
}
