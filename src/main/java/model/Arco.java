package model;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Arc2D;

import control.Calculos;
import control.Impressao;

/**
 * Arco - arco de circunferência, em centímetros. Ângulos em graus, 0 às três horas,
 * positivos no sentido anti-horário da tela. Lista encadeada por proximo.
 */
public class Arco {

	public Arco proximo;
	public int serialUID = -1;
	public Folha folha;
	public Posicao centro;
	public double raio;
	public double angInicial;
	// Ângulo varrido a partir de angInicial, negativo no sentido horário.
	public double angVarredura;
	public Color corLinha = Color.BLACK;
	public int tipoLinha = 0;
	public float espessuraLinha = 1;

	/**
	 * Cria a cabeça vazia da lista de arcos.
	 */
	public Arco(Folha folha) {
		this(0, 0, 0, 0, 0, folha);
	}

	public Arco(double x, double y, double raio, double angInicial,
			double angVarredura, Folha folha) {
		this.folha = folha;
		centro = new Posicao(x, y);
		this.raio = raio;
		this.angInicial = angInicial;
		this.angVarredura = angVarredura;
	}

	public double raio() {
		return raio;
	}

	/**
	 * @return true se p estiver sobre a circunferência e dentro do ângulo varrido
	 */
	public boolean interceptaPosicao(Posicao p) {
		if (!Calculos.distIgual(Calculos.distancia(centro, p), raio))
			return false;
		if (Math.abs(angVarredura) >= 360.0)
			return true;
		// Ângulo de p contado a partir de angInicial, no sentido da varredura.
		double ang = Math.toDegrees(Math.atan2(centro.y - p.y, p.x - centro.x)) - angInicial;
		if (angVarredura < 0)
			ang = -ang;
		ang = ((ang % 360.0) + 360.0) % 360.0;
		if (ang > 360.0 - 1e-6)
			ang = 0;
		return ang <= Math.abs(angVarredura) + 1e-6;
	}

	/**
	 * @return o registro do arco no arquivo .rsk
	 */
	public String salva() {
		return "A " + centro.x + " " + centro.y + " " + raio + " " + angInicial + " " + angVarredura
				+ Reta.salvaLinha(corLinha, tipoLinha, espessuraLinha);
	}

	public void desenha(Graphics g) {
		desenha(g, folha.tela.unidade, folha.pan.x, folha.pan.y);
	}

	public void imprime(Graphics g, Impressao impressao) {
		desenha(g, impressao.unidade, 0, 0);
	}

	// Desenha o arco com a escala (unidades por cm) e o deslocamento dados.
	private void desenha(Graphics g, double escala, double dx, double dy) {
		Graphics2D g2 = Reta.caneta(g, corLinha, tipoLinha, espessuraLinha);
		double r = raio * escala;
		g2.draw(new Arc2D.Double(centro.x * escala + dx - r, centro.y * escala + dy - r,
				2 * r, 2 * r, angInicial, angVarredura, Arc2D.OPEN));
		g2.dispose();
	}
}
