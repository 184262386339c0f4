package model;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

import control.Calculos;
import control.Impressao;

/**
 * Reta - segmento de reta de inicio a fim, em centímetros. Lista encadeada por proximo.
 */
public class Reta implements Constantes {

	public Reta proximo;
	public int serialUID = -1;
	public Folha folha;
	public Posicao inicio;
	public Posicao fim;
	public Color corLinha = Color.BLACK;
	public int tipoLinha = 0;
	public float espessuraLinha = 1;

	/**
	 * Cria a cabeça vazia da lista de retas.
	 */
	public Reta(Folha folha) {
		this(0, 0, 0, 0, folha);
	}

	public Reta(double x1, double y1, double x2, double y2, Folha folha) {
		this.folha = folha;
		inicio = new Posicao(x1, y1);
		fim = new Posicao(x2, y2);
	}

	/**
	 * @return o vetor de inicio a fim
	 */
	public Vetor vetorDiretor() {
		return new Vetor(inicio, fim);
	}

	/**
	 * @return a distância com sinal da posição p à reta
	 */
	public double distanciaPosSinal(Posicao p) {
		return Calculos.distanciaPontoRetaSinal(p, fim, inicio);
	}

	/**
	 * @return o coeficiente a de y = a x + b
	 */
	public double coeficienteAngular() {
		return Calculos.divisao(fim.y - inicio.y, fim.x - inicio.x);
	}

	/**
	 * @return o coeficiente b de y = a x + b
	 */
	public double coeficienteLinear() {
		return inicio.y - coeficienteAngular() * inicio.x;
	}

	/**
	 * @return true se p estiver no retângulo que limita o segmento
	 */
	public boolean dentroLimites(Posicao p) {
		return p.x >= Math.min(inicio.x, fim.x) - 1e-6 && p.x <= Math.max(inicio.x, fim.x) + 1e-6
				&& p.y >= Math.min(inicio.y, fim.y) - 1e-6 && p.y <= Math.max(inicio.y, fim.y) + 1e-6;
	}

	/**
	 * @return o registro da reta no arquivo .rsk
	 */
	public String salva() {
		return "R " + inicio.x + " " + inicio.y + " " + fim.x + " " + fim.y
				+ salvaLinha(corLinha, tipoLinha, espessuraLinha);
	}

	/**
	 * @return o fim " CL r g b TL t EL e !" do registro de uma linha
	 */
	static String salvaLinha(Color cor, int tipo, float espessura) {
		return " CL " + cor.getRed() + " " + cor.getGreen() + " " + cor.getBlue()
				+ " TL " + tipo + " EL " + espessura + " !";
	}

	/**
	 * @return uma cópia de g que traça linhas na cor, tipo e espessura dados
	 */
	static Graphics2D caneta(Graphics g, Color cor, int tipo, float espessura) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setColor(cor);
		g2.setStroke(new BasicStroke(espessura, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND,
				10f, TRACOS[tipo], 0f));
		return g2;
	}

	public void desenha(Graphics g) {
		desenha(g, folha.tela.unidade, folha.pan.x, folha.pan.y);
	}

	public void imprime(Graphics g, Impressao impressao) {
		desenha(g, impressao.unidade, 0, 0);
	}

	// Desenha a reta com a escala (unidades por cm) e o deslocamento dados.
	private void desenha(Graphics g, double escala, double dx, double dy) {
		Graphics2D g2 = caneta(g, corLinha, tipoLinha, espessuraLinha);
		g2.draw(new Line2D.Double(inicio.x * escala + dx, inicio.y * escala + dy,
				fim.x * escala + dx, fim.y * escala + dy));
		g2.dispose();
	}
}
