package model;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;

import control.Calculos;
import control.Evento;
import control.EventoOperacao;
import control.EventoSelecao;
import view.Tela;

/**
 * Lapis - o lápis. A posição é a ponta; o corpo, de comprimento por largura
 * pixels, sai da ponta a angulo graus (45: para cima e para a direita).
 */
public class Lapis extends Instrumento {

	public double comprimento;
	public double largura;
	public double angulo;
	public int tipoLinha;
	public float espessuraLinha;

	// Verdadeiro enquanto a ponta desenha.
	private boolean desenhando;
	// Lado de esquadro (extremidades) pelo qual a ponta desliza, ou null.
	private Posicao[] regua;
	// Forma sendo desenhada pelo arraste atual.
	private Reta reta;
	private FormaLivre forma;

	public Lapis(Posicao posicao, double comprimento, double largura, double angulo,
			int tipoLinha, float espessuraLinha, Tela tela) {
		super(posicao, tela);
		this.comprimento = comprimento;
		this.largura = largura;
		this.angulo = angulo;
		this.tipoLinha = tipoLinha;
		this.espessuraLinha = espessuraLinha;
	}

	public boolean posicaoDentro(Posicao p) {
		Vetor u = direcao(angulo);
		Vetor w = new Vetor(posicao, p);
		double s = w.prodEscalar(u);
		return w.norma() <= largura || (s >= 0 && s <= comprimento
				&& Math.abs(w.prodEscalar(u.vetorNormal(1))) <= largura / 2);
	}

	public void seleciona(EventoSelecao e) {
		super.seleciona(e);
		desenhando = Calculos.distancia(e.posicao, posicao) <= largura;
		regua = null;
		reta = null;
		forma = null;
		if (!desenhando)
			return;
		// A ponta encostada num lado de um esquadro desliza por ele.
		for (Esquadro esq : new Esquadro[] { tela.esquadro45, tela.esquadro60 }) {
			Posicao[] v = esq.vertices();
			for (int i = 0; i < 3; i++)
				if (pertoSegmento(posicao, v[i], v[(i + 1) % 3], largura / 2))
					regua = new Posicao[] { v[i], v[(i + 1) % 3] };
		}
	}

	// Projeta q sobre a régua, se houver.
	private Posicao projeta(Posicao q) {
		if (regua == null)
			return q;
		Vetor u = new Vetor(regua[0], regua[1]).vetorPar(1);
		return regua[0].soma(u.vetorPar(new Vetor(regua[0], q).prodEscalar(u)));
	}

	public void opera(EventoOperacao e) {
		if (!desenhando) {
			super.opera(e);
			return;
		}
		Posicao ponta = projeta(posicao.soma(movimento(e)));
		double u = tela.unidade;
		if (regua != null) {
			if (reta == null) {
				Posicao p = projeta(posicao);
				reta = new Reta(p.x / u, p.y / u, p.x / u, p.y / u, tela.folha);
				reta.corLinha = tela.caixaLapis.cor();
				reta.tipoLinha = tipoLinha;
				reta.espessuraLinha = espessuraLinha;
				reta.proximo = tela.listaRetas.proximo;
				tela.listaRetas.proximo = reta;
			}
			reta.fim.defPosicao(ponta.x / u, ponta.y / u);
		} else {
			if (forma == null) {
				forma = new FormaLivre(tela.folha);
				forma.adicVertice(posicao.x / u, posicao.y / u);
				forma.corLinha = tela.caixaLapis.cor();
				forma.tipoLinha = tipoLinha;
				forma.espessuraLinha = espessuraLinha;
				forma.proximo = tela.listaFormas.proximo;
				tela.listaFormas.proximo = forma;
			}
			forma.adicVertice(ponta.x / u, ponta.y / u);
		}
		posicao.defPosicao(ponta);
		tela.repaint();
	}

	public void libera(Evento e) {
		// Pressionado e solto sem arrastar: deixa um ponto na ponta.
		if (desenhando && reta == null && forma == null) {
			Ponto p = new Ponto(posicao.x / tela.unidade, posicao.y / tela.unidade, tela.folha);
			p.corPonto = tela.caixaLapis.cor();
			p.proximo = tela.listaPontos.proximo;
			tela.listaPontos.proximo = p;
		}
		desenhando = false;
		super.libera(e);
	}

	// Polígono dos pares (s, t): s ao longo do corpo a partir da ponta, t na largura.
	private Polygon poligono(double... st) {
		Vetor u = direcao(angulo);
		Vetor n = u.vetorNormal(1);
		Polygon p = new Polygon();
		for (int i = 0; i < st.length; i += 2)
			p.addPoint(Calculos.valInt(posicao.x + tela.folha.pan.x + u.x * st[i] + n.x * st[i + 1]),
					Calculos.valInt(posicao.y + tela.folha.pan.y + u.y * st[i] + n.y * st[i + 1]));
		return p;
	}

	public void desenha(Graphics g) {
		double c = 2 * largura;
		double m = largura / 2;
		g.setColor(tela.caixaLapis.cor());
		g.fillPolygon(poligono(comprimento, m, comprimento, -m, c, -m, c, m));
		g.setColor(new Color(230, 190, 130));
		g.fillPolygon(poligono(c, -m, c, m, 0, 0));
		g.setColor(tela.caixaLapis.cor());
		g.fillPolygon(poligono(c / 3, -m / 3, c / 3, m / 3, 0, 0));
		g.setColor(destaque ? COR_DESTAQUE : Color.BLACK);
		g.drawPolygon(poligono(comprimento, m, comprimento, -m, c, -m, 0, 0, c, m));
	}
}
