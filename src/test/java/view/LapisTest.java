/*
 * Exercises the pencil on a fresh Tela: dragging its tip draws a free form, and dragging its body
 * only moves it. With the tip held near a set square edge, a drag draws a straight line instead. A
 * click leaves a point, and the color picked in the pencil box reaches both the drawing and the
 * saved text.
 */
package view;

import static org.junit.Assert.*;
import static view.Mouse.assertPos;

import org.junit.Test;

import model.Constantes;
import model.FormaLivre;
import model.Reta;

public class LapisTest {

	private final Tela tela = new Tela();
	private final Mouse mouse = new Mouse(tela);

	@Test
	public void pontaDesenhaFormaLivreECorpoSoMove() {
		double u = tela.unidade;
		mouse.arrasta(590, 490, 560, 500, 540, 520);
		FormaLivre forma = tela.listaFormas.proximo;
		assertEquals(3, forma.vertices.size());
		assertPos(590 / u, 490 / u, forma.vertices.get(0));
		assertPos(540 / u, 520 / u, forma.vertices.get(2));
		assertPos(540, 520, tela.lapis.posicao);
		// O corpo do lápis fica entre a ponta e o fim, a 45 graus.
		mouse.arrasta(580, 480, 480, 480);
		// The body drag moves the pencil by the same (-100, 0) as the mouse, taking the tip from
		// (540, 520) to (440, 520).
		assertPos(440, 520, tela.lapis.posicao);
		assertNull(forma.proximo);
		assertNull(tela.listaRetas.proximo);
	}

	@Test
	public void pontaEncostadaNoEsquadroTracaReta() {
		double u = tela.unidade;
		// Leva a ponta para 4 pixels acima da base do esquadro de 45 (y = 90).
		mouse.arrasta(630, 450, 630 - 340, 450 - 404);
		// The pencil starts with its tip at (590, 490), so moving the body by (-340, -404) puts
		// the tip at (250, 86).
		assertPos(250, 86, tela.lapis.posicao);
		mouse.arrasta(250, 86, 280, 130, 300, 150);
		Reta reta = tela.listaRetas.proximo;
		// The line snaps onto the edge at y = 90 and keeps the x values of the press and release
		// points.
		assertPos(250 / u, 90 / u, reta.inicio);
		assertPos(300 / u, 90 / u, reta.fim);
		assertPos(300, 90, tela.lapis.posicao);
		assertNull(tela.listaFormas.proximo);
	}

	@Test
	public void cliqueNaPontaDeixaPontoNaCorEscolhida() {
		mouse.clica(30, 105);
		assertEquals(1, tela.caixaLapis.corAtual);
		assertEquals(Constantes.CORES_LAPIS[1], Mouse.cor(mouse.pinta(), 30, 95));
		mouse.clica(590, 490);
		assertPos(590 / tela.unidade, 490 / tela.unidade, tela.listaPontos.proximo.posicao);
		assertEquals(Constantes.CORES_LAPIS[1], tela.listaPontos.proximo.corPonto);
		assertNull(tela.listaFormas.proximo);
	}

	@Test
	public void desenhoSalvaEAbreIgual() {
		mouse.clica(30, 140);
		mouse.arrasta(590, 490, 560, 500, 540, 520);
		mouse.clica(540, 520);
		mouse.pinta();
		String salvo = tela.gerarCodigo(null);
		// CL carries the red, green and blue of the color picked by the click at (30, 140).
		assertTrue(salvo, salvo.contains(" CL 0 140 0 TL 0 EL 1.0 !"));
		Tela outra = new Tela();
		outra.lerCodigo(TelaTest.comoAbre(salvo));
		assertEquals(salvo, outra.gerarCodigo(null));
	}

	@Test
	public void pontoSalvoLogoAposDesenhado() {
		mouse.clica(590, 490);
		mouse.pinta();
		String saida = tela.gerarCodigo(null);
		assertTrue(saida, saida.contains("P " + 590 / tela.unidade + " " + 490 / tela.unidade + " CP 0 0 0 !"));
	}
}
