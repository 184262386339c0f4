package model;

import control.Calculos;

/**
 * Posicao - um ponto do plano, com coordenadas x e y.
 */
public class Posicao {

	public double x;
	public double y;

	public Posicao(double x, double y) {
		defPosicao(x, y);
	}

	public Posicao(Posicao p) {
		defPosicao(p);
	}

	/**
	 * Define as coordenadas da posição.
	 */
	public void defPosicao(double x, double y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Copia as coordenadas de outra posição.
	 */
	public void defPosicao(Posicao p) {
		defPosicao(p.x, p.y);
	}

	/**
	 * @return nova posição deslocada pelo vetor v
	 */
	public Posicao soma(Vetor v) {
		return new Posicao(x + v.x, y + v.y);
	}

	/**
	 * @return true se as duas coordenadas forem iguais, dentro da tolerância
	 */
	public boolean igual(Posicao p) {
		return Calculos.distIgual(x, p.x) && Calculos.distIgual(y, p.y);
	}
}
