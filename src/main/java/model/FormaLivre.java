package model;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.util.ArrayList;

import control.Impressao;

/**
 * FormaLivre - linha poligonal traçada à mão livre, vértices em centímetros.
 * Lista encadeada por proximo.
 */
public class FormaLivre {

	public FormaLivre proximo;
	public int serialUID = -1;
	public Folha folha;
	public ArrayList<Posicao> vertices = new ArrayList<Posicao>();
	public Color corLinha = Color.BLACK;
	public int tipoLinha = 0;
	public float espessuraLinha = 1;

	public FormaLivre(Folha folha) {
		this.folha = folha;
	}

	/**
	 * Acrescenta um vértice ao fim da linha.
	 */
	public void adicVertice(double x, double y) {
		vertices.add(new Posicao(x, y));
	}

	/**
	 * @return true enquanto a forma não tiver vértices
	 */
	public boolean vazia() {
		return vertices.isEmpty();
	}

	/**
	 * @return o registro da forma no arquivo .rsk
	 */
	public String salva() {
		String s = "X " + vertices.size();
		for (Posicao p : vertices)
			s += " " + p.x + " " + p.y;
		return s + Reta.salvaLinha(corLinha, tipoLinha, espessuraLinha);
	}

	public void desenha(Graphics g) {
		desenha(g, folha.tela.unidade, folha.pan.x, folha.pan.y);
	}

	public void imprime(Graphics g, Impressao impressao) {
		desenha(g, impressao.unidade, 0, 0);
	}

	// Desenha a forma com a escala (unidades por cm) e o deslocamento dados.
	private void desenha(Graphics g, double escala, double dx, double dy) {
		if (vazia())
			return;
		Path2D.Double caminho = new Path2D.Double();
		caminho.moveTo(vertices.get(0).x * escala + dx, vertices.get(0).y * escala + dy);
		for (Posicao p : vertices)
			caminho.lineTo(p.x * escala + dx, p.y * escala + dy);
		Graphics2D g2 = Reta.caneta(g, corLinha, tipoLinha, espessuraLinha);
		g2.draw(caminho);
		g2.dispose();
	}
}
