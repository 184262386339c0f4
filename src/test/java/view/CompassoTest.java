/*
 * Drives the compass of a fresh Tela through simulated mouse drags and checks where its needle
 * sits, how far it opens, its angle, and the arcs it adds to tela.listaArcos. It also checks that
 * a drawn arc survives a save and reopen unchanged. Each test builds its own Tela and Mouse, so no
 * state carries over between tests.
 */
package view;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

import model.Arco;

public class CompassoTest {

	private final Tela tela = new Tela();
	private final Mouse mouse = new Mouse(tela);

	/**
	 * Arrasta a cabeça do compasso de de até ate graus (anti-horário) em torno da ponta
	 * seca em (px, py); a cabeça começa em (px + 60, py - 90), com o compasso a 0 graus.
	 */
	private void gira(int px, int py, double de, double ate) {
		// Splits the turn into steps of at most 10 degrees. From 0 to 90 this gives n = 9 and ten
		// head positions, the first of which is the press point.
		int n = (int) Math.ceil(Math.abs(ate - de) / 10);
		int[] pontos = new int[2 * n + 2];
		for (int i = 0; i <= n; i++) {
			double a = Math.toRadians(de + (ate - de) * i / n);
			// Rotates the starting offset (60, -90) by a, with screen y pointing down; at a = 0
			// with the pivot at (615, 240), the head is at (675, 150).
			pontos[2 * i] = px + (int) Math.round(60 * Math.cos(a) - 90 * Math.sin(a));
			pontos[2 * i + 1] = py + (int) Math.round(-60 * Math.sin(a) - 90 * Math.cos(a));
		}
		mouse.arrasta(pontos[0], pontos[1], Arrays.copyOfRange(pontos, 2, pontos.length));
	}

	@Test
	public void agulhaMoveEGrafiteAbreSemDesenhar() {
		mouse.arrasta(615, 240, 565, 240, 515, 240);
		assertEquals(515, tela.compasso.posicao.x, 0);
		assertEquals(240, tela.compasso.posicao.y, 0);
		mouse.arrasta(635, 240, 560, 200, 515, 140);
		assertEquals(100, tela.compasso.abertura, 1e-9);
		assertEquals(90, tela.compasso.angulo, 1e-9);
		assertNull(tela.listaArcos.proximo);
	}

	@Test
	public void cabecaDesenhaArcoAteUmaVoltaQueSalvaEAbre() {
		double u = tela.unidade;
		gira(615, 240, 0, 90);
		Arco arco = tela.listaArcos.proximo;
		assertEquals(615 / u, arco.centro.x, 1e-9);
		assertEquals(240 / u, arco.centro.y, 1e-9);
		assertEquals(120 / u, arco.raio, 1e-9);
		assertEquals(0, arco.angInicial, 1e-9);
		assertEquals(90, arco.angVarredura, 1);
		// The same arc keeps growing through negative angles, and past a full turn its sweep stops
		// at exactly -360.
		gira(615, 240, 90, -330);
		assertEquals(-330, arco.angVarredura, 1);
		gira(615, 240, -330, -400);
		assertEquals(-360, arco.angVarredura, 0);
		assertNull(arco.proximo);
		mouse.pinta();
		String salvo = tela.gerarCodigo(null);
		Tela outra = new Tela();
		outra.lerCodigo(TelaTest.comoAbre(salvo));
		assertEquals(salvo, outra.gerarCodigo(null));
	}

	@Test
	public void novoArcoDepoisDeMoverOuDeAbrir() {
		gira(615, 240, 0, 90);
		gira(615, 240, 90, 135);
		Arco primeiro = tela.listaArcos.proximo;
		assertNull(primeiro.proximo);
		assertEquals(135, primeiro.angVarredura, 1);
		// Move a ponta seca e volta: o próximo giro começa outro arco.
		mouse.arrasta(615, 240, 600, 240, 615, 240);
		gira(615, 240, 135, 145);
		// The new arc goes to the head of the list, ahead of the first one.
		assertSame(primeiro, tela.listaArcos.proximo.proximo);
		assertEquals(135, tela.listaArcos.proximo.angInicial, 1);
		// Reading a header-only file empties the arc list, so the next turn creates a single arc.
		tela.lerCodigo("# RISKO V 2.0 !");
		gira(615, 240, 145, 155);
		assertNotNull(tela.listaArcos.proximo);
		assertNull(tela.listaArcos.proximo.proximo);
	}
}
