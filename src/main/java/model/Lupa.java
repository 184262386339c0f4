package model;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;

import control.Calculos;
import control.Evento;
import control.EventoOperacao;
import control.EventoSelecao;
import view.Tela;

/**
 * Lupa - a lupa: uma lente redonda, centrada na posição, com um cabo.
 * Um clique na lente dobra o zoom da folha, um clique no cabo o reduz à metade.
 */
public class Lupa extends Instrumento {

	// Raio da lente, comprimento e largura do cabo, em pixels.
	private static final double RAIO = 30;
	private static final double CABO = 50;
	private static final double LARGURA_CABO = 12;

	// Verdadeiro se houve arraste desde o clique.
	private boolean arrastou;

	public Lupa(Posicao posicao, Tela tela) {
		super(posicao, tela);
	}

	// Extremidades do cabo, que sai da lente para baixo e para a direita.
	private Posicao[] cabo() {
		Vetor d = new Vetor(1, 1);
		return new Posicao[] { posicao.soma(d.vetorPar(RAIO)), posicao.soma(d.vetorPar(RAIO + CABO)) };
	}

	private boolean naLente(Posicao p) {
		return Calculos.distancia(p, posicao) <= RAIO;
	}

	public boolean posicaoDentro(Posicao p) {
		Posicao[] c = cabo();
		return naLente(p) || pertoSegmento(p, c[0], c[1], LARGURA_CABO / 2);
	}

	public void seleciona(EventoSelecao e) {
		super.seleciona(e);
		arrastou = false;
	}

	public void opera(EventoOperacao e) {
		arrastou = true;
		super.opera(e);
	}

	public void libera(Evento e) {
		if (!arrastou) {
			tela.unidade = naLente(e.posicao) ? tela.unidade * 2 : tela.unidade / 2;
			// O arco em curso tem o raio do zoom anterior.
			tela.compasso.defNovoArco();
		}
		super.libera(e);
	}

	public void desenha(Graphics g) {
		Posicao[] c = cabo();
		double dx = tela.folha.pan.x;
		double dy = tela.folha.pan.y;
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setStroke(new BasicStroke((float) LARGURA_CABO, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		g2.setColor(new Color(90, 50, 20));
		g2.draw(new Line2D.Double(c[0].x + dx, c[0].y + dy, c[1].x + dx, c[1].y + dy));
		Ellipse2D lente = new Ellipse2D.Double(posicao.x + dx - RAIO, posicao.y + dy - RAIO, 2 * RAIO, 2 * RAIO);
		g2.setColor(new Color(200, 230, 255, 90));
		g2.fill(lente);
		g2.setStroke(new BasicStroke(4f));
		g2.setColor(destaque ? COR_DESTAQUE : Color.DARK_GRAY);
		g2.draw(lente);
		g2.dispose();
	}
}
