package model;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;

import control.Impressao;

/**
 * Ponto - marca de um ponto na folha, em centímetros. Lista encadeada por proximo.
 */
public class Ponto {

	// Diâmetro da marca, em pixels na tela e em pontos no papel.
	private static final double DIAMETRO = 4.0;

	public Ponto proximo;
	public int serialUID = -1;
	public Folha folha;
	public Posicao posicao;
	public Color corPonto = Color.BLACK;

	/**
	 * Cria a cabeça vazia da lista de pontos.
	 */
	public Ponto(Folha folha) {
		this(0, 0, folha);
	}

	public Ponto(double x, double y, Folha folha) {
		this.folha = folha;
		posicao = new Posicao(x, y);
	}

	/**
	 * @return o registro do ponto no arquivo .rsk
	 */
	public String salva() {
		return "P " + posicao.x + " " + posicao.y + " CP " + corPonto.getRed() + " "
				+ corPonto.getGreen() + " " + corPonto.getBlue() + " !";
	}

	public void desenha(Graphics g) {
		desenha(g, folha.tela.unidade, folha.pan.x, folha.pan.y);
	}

	public void imprime(Graphics g, Impressao impressao) {
		desenha(g, impressao.unidade, 0, 0);
	}

	// Desenha o ponto com a escala (unidades por cm) e o deslocamento dados.
	private void desenha(Graphics g, double escala, double dx, double dy) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setColor(corPonto);
		g2.fill(new Ellipse2D.Double(posicao.x * escala + dx - DIAMETRO / 2,
				posicao.y * escala + dy - DIAMETRO / 2, DIAMETRO, DIAMETRO));
		g2.dispose();
	}
}
