package model;

import java.awt.Color;
import java.awt.Graphics;

import control.Calculos;
import control.EventoOperacao;
import control.EventoSelecao;
import view.Tela;

/**
 * Esquadro - esquadro de 45 ou 60 graus: o triângulo retângulo ABC, com o ângulo
 * reto em A (a posição), B a tamanho pixels de A pela base e C no outro cateto,
 * onde o ângulo é angulo. Em repouso, B fica à direita de A e C abaixo.
 */
public class Esquadro extends Instrumento {

	// Distância de B ou C, em pixels, dentro da qual o esquadro gira.
	private static final double RAIO_GIRO = 20;

	public double tamanho;
	public int angulo;
	// Giro em radianos, positivo no sentido de B para C.
	public double rotacao = 0;
	// O outro esquadro, sobre o qual este desliza.
	public Esquadro outro;

	private boolean girando;
	private Vetor giroInicial;
	private double rotacaoInicial;

	public Esquadro(Posicao posicao, double tamanho, int angulo, Tela tela) {
		super(posicao, tela);
		this.tamanho = tamanho;
		this.angulo = angulo;
	}

	public void defOutroEsq(Esquadro outro) {
		this.outro = outro;
	}

	/**
	 * @return os vértices A, B e C, em pixels
	 */
	public Posicao[] vertices() {
		Vetor base = new Vetor(Math.cos(rotacao), Math.sin(rotacao));
		double ladoC = tamanho / Math.tan(Math.toRadians(angulo));
		return new Posicao[] { new Posicao(posicao), posicao.soma(base.vetorPar(tamanho)),
				posicao.soma(base.vetorNormal(ladoC)) };
	}

	public boolean posicaoDentro(Posicao p) {
		Posicao[] v = vertices();
		return Calculos.dentroTriang(new double[] { v[0].x, v[1].x, v[2].x },
				new double[] { v[0].y, v[1].y, v[2].y }, p.x, p.y);
	}

	public void seleciona(EventoSelecao e) {
		super.seleciona(e);
		Posicao[] v = vertices();
		girando = Calculos.distancia(e.posicao, v[1]) <= RAIO_GIRO
				|| Calculos.distancia(e.posicao, v[2]) <= RAIO_GIRO;
		giroInicial = new Vetor(posicao, e.posicao);
		rotacaoInicial = rotacao;
	}

	public void opera(EventoOperacao e) {
		if (girando)
			rotacao = rotacaoInicial - Calculos.anguloVetores(giroInicial, new Vetor(posicao, e.posicao));
		else
			posicao.defPosicao(posicao.soma(desliza(movimento(e))));
		tela.repaint();
	}

	/**
	 * Onde um lado deste esquadro encosta num lado do outro (paralelos até 1 grau,
	 * a até 3 pixels e sobrepostos), retira do movimento d a parte que empurra
	 * contra o outro, para que deslize ao longo do lado.
	 */
	private Vetor desliza(Vetor d) {
		Posicao[] v = vertices();
		Posicao[] o = outro.vertices();
		for (int i = 0; i < 3; i++) {
			Posicao a = v[i], b = v[(i + 1) % 3];
			Vetor ab = new Vetor(a, b);
			Posicao meio = new Posicao((a.x + b.x) / 2, (a.y + b.y) / 2);
			for (int j = 0; j < 3; j++) {
				Posicao c = o[j], f = o[(j + 1) % 3];
				Vetor lado = new Vetor(c, f);
				Vetor u = lado.vetorPar(1);
				double ta = new Vetor(c, a).prodEscalar(u);
				double tb = new Vetor(c, b).prodEscalar(u);
				if (Calculos.anguloRetas(ab.x, ab.y, lado.x, lado.y) > Math.toRadians(1)
						|| Calculos.distanciaPontoReta(meio, f, c) > 3
						|| Math.max(Math.min(ta, tb), 0) >= Math.min(Math.max(ta, tb), lado.norma()))
					continue;
				// Normal do lado do outro, apontando para fora dele.
				Vetor n = lado.vetorNormal(1);
				if (new Vetor(c, o[(j + 2) % 3]).prodEscalar(n) > 0)
					n = n.invert();
				double empurra = d.prodEscalar(n);
				if (empurra < 0)
					d = new Vetor(d.x - empurra * n.x, d.y - empurra * n.y);
			}
		}
		return d;
	}

	public void desenha(Graphics g) {
		Posicao[] v = vertices();
		int[] xs = new int[3];
		int[] ys = new int[3];
		for (int i = 0; i < 3; i++) {
			xs[i] = Calculos.valInt(v[i].x + tela.folha.pan.x);
			ys[i] = Calculos.valInt(v[i].y + tela.folha.pan.y);
		}
		g.setColor(new Color(120, 200, 230, 110));
		g.fillPolygon(xs, ys, 3);
		g.setColor(destaque ? COR_DESTAQUE : new Color(40, 90, 120));
		g.drawPolygon(xs, ys, 3);
	}
}
