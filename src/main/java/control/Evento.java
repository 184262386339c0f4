package control;

import model.Posicao;

/**
 * Evento - ação do mouse sobre um instrumento, na posição sem o PAN (pixels).
 */
public class Evento {

	public Posicao posicao;

	public Evento(double x, double y) {
		posicao = new Posicao(x, y);
	}
}
