package model;

import control.Calculos;

/**
 * Vetor - um vetor do plano, com componentes x e y.
 */
public class Vetor extends Posicao {

	public Vetor(double x, double y) {
		super(x, y);
	}

	/**
	 * Vetor que vai da posição a até a posição b.
	 */
	public Vetor(Posicao a, Posicao b) {
		super(b.x - a.x, b.y - a.y);
	}

	public double prodEscalar(Vetor v) {
		return x * v.x + y * v.y;
	}

	public double norma() {
		return Calculos.raiz(x * x + y * y);
	}

	/**
	 * @return o vetor oposto
	 */
	public Vetor invert() {
		return new Vetor(-x, -y);
	}

	/**
	 * @return vetor de mesma direção e sentido, com tamanho t
	 */
	public Vetor vetorPar(double t) {
		double k = Calculos.divisao(t, norma());
		return new Vetor(x * k, y * k);
	}

	/**
	 * @return vetor girado de +90 graus, (-y, x), com tamanho t
	 */
	public Vetor vetorNormal(double t) {
		double k = Calculos.divisao(t, norma());
		return new Vetor(-y * k, x * k);
	}
}
