package model;

import java.awt.Graphics;

import control.Calculos;
import control.Evento;
import control.EventoOperacao;
import control.EventoSelecao;
import view.Tela;

/**
 * Instrumento - base dos instrumentos de desenho, em pixels sem o PAN.
 * Lista encadeada por proximo.
 */
public abstract class Instrumento implements Constantes {

	public Instrumento proximo;
	public Tela tela;
	public Posicao posicao;
	public boolean destaque = false;

	// Última posição do mouse ao selecionar ou arrastar.
	protected Posicao anterior = new Posicao(0, 0);

	public Instrumento(Posicao posicao, Tela tela) {
		this.posicao = new Posicao(posicao);
		this.tela = tela;
	}

	/**
	 * @return true se p estiver sobre o instrumento
	 */
	public abstract boolean posicaoDentro(Posicao p);

	/**
	 * Desenha o instrumento na sua posição mais o PAN.
	 */
	public abstract void desenha(Graphics g);

	/**
	 * O botão foi pressionado sobre o instrumento.
	 */
	public void seleciona(EventoSelecao e) {
		anterior.defPosicao(e.posicao);
	}

	/**
	 * O mouse foi arrastado: move o instrumento junto com ele.
	 */
	public void opera(EventoOperacao e) {
		posicao.defPosicao(posicao.soma(movimento(e)));
		tela.repaint();
	}

	/**
	 * @return o movimento do mouse desde o evento anterior
	 */
	protected Vetor movimento(Evento e) {
		Vetor d = new Vetor(anterior, e.posicao);
		anterior.defPosicao(e.posicao);
		return d;
	}

	/**
	 * O botão foi solto.
	 */
	public void libera(Evento e) {
		tela.repaint();
	}

	/**
	 * Destaca o instrumento quando o mouse está sobre ele.
	 */
	public void destaca(Posicao p) {
		boolean dentro = posicaoDentro(p);
		if (dentro != destaque) {
			destaque = dentro;
			tela.repaint();
		}
	}

	/**
	 * @return o vetor unitário a graus graus, anti-horário na tela (y para baixo)
	 */
	protected static Vetor direcao(double graus) {
		return new Vetor(Math.cos(Math.toRadians(graus)), -Math.sin(Math.toRadians(graus)));
	}

	/**
	 * @return true se p estiver a até tol de distância do segmento de a até b,
	 *         entre as suas extremidades
	 */
	protected static boolean pertoSegmento(Posicao p, Posicao a, Posicao b, double tol) {
		Vetor ab = new Vetor(a, b);
		double t = new Vetor(a, p).prodEscalar(ab);
		return t >= 0 && t <= ab.prodEscalar(ab)
				&& Calculos.distanciaPontoReta(p, b, a) <= tol;
	}
}
