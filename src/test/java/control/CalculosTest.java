package control;

import static org.junit.Assert.*;
import static view.Mouse.assertPos;

import org.junit.Test;

import model.Arco;
import model.Posicao;
import model.Reta;

public class CalculosTest {

	private final Posicao[] pontos = { new Posicao(0, 0), new Posicao(0, 0) };

	private static Reta reta(double x1, double y1, double x2, double y2) {
		return new Reta(x1, y1, x2, y2, null);
	}

	@Test
	public void intersecaoDeRetas() {
		assertPos(1, 1, Calculos.intersecaoRetas(reta(0, 0, 2, 2), reta(0, 2, 2, 0)));
		assertPos(1, 1, Calculos.intersecaoRetas(reta(1, 0, 1, 3), reta(0, 0, 2, 2)));
		assertNull(Calculos.intersecaoRetas(reta(0, 0, 2, 2), reta(3, 0, 5, -2)));
	}

	@Test
	public void intersecaoDeRetaComArco() {
		// Arco de 0 a 180 graus: a metade de cima na tela, onde y é negativo.
		Arco arco = new Arco(0, 0, 5, 0, 180, null);
		assertEquals(2, Calculos.intersecaoRetaArco(reta(-10, -3, 10, -3), arco, pontos));
		assertPos(4, -3, pontos[0]);
		assertPos(-4, -3, pontos[1]);
		assertEquals(1, Calculos.intersecaoRetaArco(reta(-10, -5, 10, -5), arco, pontos));
		assertPos(0, -5, pontos[0]);
		assertEquals(0, Calculos.intersecaoRetaArco(reta(-10, 3, 10, 3), arco, pontos));
		// De 0 a 90 graus só resta o ponto da direita.
		arco.angVarredura = 90;
		assertEquals(1, Calculos.intersecaoRetaArco(reta(10, -3, -10, -3), arco, pontos));
		assertPos(4, -3, pontos[0]);
		// Varredura negativa, no sentido horário: a metade de baixo.
		arco.angVarredura = -180;
		assertEquals(2, Calculos.intersecaoRetaArco(reta(-10, 3, 10, 3), arco, pontos));
	}

	@Test
	public void anguloDeVetoresOpostos() {
		// O produto escalar normalizado arredonda para pouco menos de -1.
		assertEquals(Math.PI, Math.abs(Calculos.anguloVetores(0.1, 0.6, -0.1, -0.6)), 1e-9);
	}

	@Test
	public void intersecaoDeArcos() {
		Arco a = new Arco(0, 0, 5, 0, 360, null);
		Arco b = new Arco(8, 0, 5, 0, 360, null);
		assertEquals(2, Calculos.intersecaoArcos(a, b, pontos));
		assertPos(4, -3, pontos[0]);
		assertPos(4, 3, pontos[1]);
		b.angInicial = 180;
		b.angVarredura = 90;
		assertEquals(1, Calculos.intersecaoArcos(a, b, pontos));
		assertPos(4, 3, pontos[0]);
	}
}
