package model;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

import control.Calculos;
import control.EventoOperacao;
import control.EventoSelecao;
import view.Tela;

/**
 * Compasso - o compasso. A posição é a ponta seca; o grafite fica a abertura
 * pixels dela, a angulo graus (anti-horário, 0 às três horas); a cabeça fica
 * acima do meio das pernas.
 */
public class Compasso extends Instrumento {

	// Altura da cabeça sobre o meio das pernas e raios das pegas, em pixels.
	private static final double ALTURA = 90;
	private static final double PEGA_CABECA = 15;
	private static final double PEGA_PONTA = 12;

	// Pegas: a ponta seca move, o grafite abre, a cabeça gira.
	private static final int AGULHA = 0, GRAFITE = 1, CABECA = 2;

	public double abertura;
	public double angulo = 0;

	private int pega;
	// Arco sendo desenhado e ângulo girado desde o seu início, em graus.
	private Arco arco;
	private double giro;

	public Compasso(Posicao posicao, double abertura, Tela tela) {
		super(posicao, tela);
		this.abertura = abertura;
	}

	/**
	 * Faz o próximo giro começar um novo arco.
	 */
	public void defNovoArco() {
		arco = null;
	}

	private Posicao grafite() {
		return posicao.soma(direcao(angulo).vetorPar(abertura));
	}

	private Posicao cabeca() {
		Posicao meio = posicao.soma(direcao(angulo).vetorPar(abertura / 2));
		return meio.soma(direcao(angulo).vetorNormal(-ALTURA));
	}

	public boolean posicaoDentro(Posicao p) {
		Posicao c = cabeca();
		Posicao l = grafite();
		return Calculos.distancia(p, c) <= PEGA_CABECA || Calculos.distancia(p, l) <= PEGA_PONTA
				|| Calculos.distancia(p, posicao) <= PEGA_PONTA
				|| pertoSegmento(p, c, posicao, 6) || pertoSegmento(p, c, l, 6);
	}

	public void seleciona(EventoSelecao e) {
		super.seleciona(e);
		if (Calculos.distancia(e.posicao, cabeca()) <= PEGA_CABECA)
			pega = CABECA;
		else if (Calculos.distancia(e.posicao, grafite()) <= PEGA_PONTA)
			pega = GRAFITE;
		else
			pega = AGULHA;
	}

	public void opera(EventoOperacao e) {
		if (pega == AGULHA) {
			arco = null;
			super.opera(e);
			return;
		}
		Vetor antes = new Vetor(posicao, anterior);
		Posicao lapis = grafite().soma(movimento(e));
		if (pega == GRAFITE) {
			arco = null;
			abertura = Calculos.distancia(posicao, lapis);
			angulo = Math.toDegrees(Math.atan2(posicao.y - lapis.y, lapis.x - posicao.x));
		} else {
			double u = tela.unidade;
			if (arco == null) {
				arco = new Arco(posicao.x / u, posicao.y / u, abertura / u, angulo, 0, tela.folha);
				arco.corLinha = tela.caixaLapis.cor();
				arco.tipoLinha = tela.lapis.tipoLinha;
				arco.espessuraLinha = tela.lapis.espessuraLinha;
				arco.proximo = tela.listaArcos.proximo;
				tela.listaArcos.proximo = arco;
				giro = 0;
			}
			double d = Math.toDegrees(Calculos.anguloVetores(antes, new Vetor(posicao, e.posicao)));
			angulo += d;
			giro += d;
			arco.angVarredura = Math.max(-360, Math.min(360, giro));
		}
		tela.repaint();
	}

	public void desenha(Graphics g) {
		Vetor pan = new Vetor(tela.folha.pan.x, tela.folha.pan.y);
		Posicao c = cabeca().soma(pan);
		Posicao a = posicao.soma(pan);
		Posicao l = grafite().soma(pan);
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setStroke(new BasicStroke(4f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		g2.setColor(destaque ? COR_DESTAQUE : Color.GRAY);
		g2.draw(new Line2D.Double(c.x, c.y, a.x, a.y));
		g2.draw(new Line2D.Double(c.x, c.y, l.x, l.y));
		g2.setColor(tela.caixaLapis.cor());
		g2.fillOval(Calculos.valInt(l.x) - 3, Calculos.valInt(l.y) - 3, 6, 6);
		g2.setColor(Color.DARK_GRAY);
		g2.fillOval(Calculos.valInt(a.x) - 2, Calculos.valInt(a.y) - 2, 4, 4);
		g2.fillOval(Calculos.valInt(c.x) - 8, Calculos.valInt(c.y) - 8, 16, 16);
		g2.dispose();
	}
}
