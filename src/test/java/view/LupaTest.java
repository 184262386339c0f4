package view;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class LupaTest {

	private final Tela tela = new Tela();
	private final Mouse mouse = new Mouse(tela);

	@Test
	public void lenteDobraCaboReduzEArrasteMove() {
		double u = tela.unidade;
		mouse.clica(645, 310);
		assertEquals(2 * u, tela.unidade, 0);
		// A folha é redesenhada maior: sua borda direita vai de 21 u para 42 u.
		BufferedImage img = mouse.pinta();
		assertEquals(Color.WHITE, Mouse.cor(img, 21 * u + 20, 590));
		mouse.clica(690, 355);
		mouse.clica(690, 355);
		assertEquals(u / 2, tela.unidade, 0);
		mouse.arrasta(645, 310, 600, 300);
		assertEquals(600, tela.lupa.posicao.x, 0);
		assertEquals(300, tela.lupa.posicao.y, 0);
		assertEquals(u / 2, tela.unidade, 0);
	}

	@Test
	public void comZoomODesenhoFicaSobOLapis() {
		mouse.clica(645, 310);
		mouse.clica(590, 490);
		assertEquals(590 / tela.unidade, tela.listaPontos.proximo.posicao.x, 1e-9);
		// Afasta o lápis, que tem a ponta da mesma cor, para ver o ponto.
		mouse.arrasta(630, 450, 730, 450);
		assertEquals(Color.BLACK, Mouse.cor(mouse.pinta(), 590, 490));
		// Aberto de novo, o ponto volta ao mesmo lugar da folha.
		String salvo = tela.gerarCodigo(null);
		Tela outra = new Tela();
		outra.lerCodigo(TelaTest.comoAbre(salvo));
		assertEquals(590 / tela.unidade, outra.listaPontos.proximo.posicao.x, 1e-9);
	}
}
