package view;

import static org.junit.Assert.*;
import static view.Mouse.assertPos;

import org.junit.Test;

import model.Posicao;
import model.Reta;

public class EsquadroTest {

	private final Tela tela = new Tela();
	private final Mouse mouse = new Mouse(tela);

	// Gira o esquadro de 45 de 90 graus, pelo canto B (320, 90), em torno de A (120, 90).
	private void gira45() {
		mouse.arrasta(305, 95, 250, 200, 115, 275);
	}

	@Test
	public void giraPeloCantoEArrastaPeloMeio() {
		gira45();
		Posicao[] v = tela.esquadro45.vertices();
		assertPos(120, 90, v[0]);
		assertPos(120, 290, v[1]);
		assertPos(-80, 90, v[2]);
		// Um ponto do triângulo antigo já não o seleciona; um do novo, sim.
		mouse.clica(250, 100);
		assertNotSame(tela.esquadro45, tela.instrumentoAtual);
		mouse.arrasta(60, 150, 70, 170);
		assertSame(tela.esquadro45, tela.instrumentoAtual);
		assertPos(130, 110, tela.esquadro45.posicao);
	}

	@Test
	public void lapisTracaPeloLadoGirado() {
		double u = tela.unidade;
		gira45();
		// Ponta a 3 pixels do lado AB, agora vertical em x = 120.
		mouse.arrasta(630, 450, 630 - 467, 450 - 290);
		assertPos(123, 200, tela.lapis.posicao);
		mouse.arrasta(123, 200, 160, 230, 170, 250);
		Reta reta = tela.listaRetas.proximo;
		assertPos(120 / u, 200 / u, reta.inicio);
		assertPos(120 / u, 250 / u, reta.fim);
	}

	@Test
	public void deslizaSobreOOutroEsquadro() {
		gira45();
		// O lado AB do de 45 (x = 118) encosta no lado AC do de 60 (x = 120, y de 320 a 435).
		mouse.arrasta(60, 150, 58, 190);
		assertPos(118, 130, tela.esquadro45.posicao);
		// Empurrado contra o outro, só desliza ao longo do lado.
		mouse.arrasta(60, 150, 70, 170);
		assertPos(118, 150, tela.esquadro45.posicao);
		// Puxado para longe, anda livre.
		mouse.arrasta(60, 170, 50, 175);
		assertPos(108, 155, tela.esquadro45.posicao);
	}
}
