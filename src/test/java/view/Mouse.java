package view;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import model.Posicao;

/**
 * Mouse - envia eventos do mouse à Tela, como o AWT faz, desenha a tela numa imagem
 * e compara posições.
 */
public class Mouse {

	private final Tela tela;

	public Mouse(Tela tela) {
		this.tela = tela;
	}

	private void envia(int id, int x, int y, int mods) {
		tela.dispatchEvent(new MouseEvent(tela, id, System.currentTimeMillis(), mods, x, y, 1, false,
				MouseEvent.BUTTON1));
	}

	/** Pressiona em (x, y), arrasta pelos pontos dados, aos pares, e solta no último. */
	public void arrasta(int x, int y, int... pontos) {
		envia(MouseEvent.MOUSE_PRESSED, x, y, InputEvent.BUTTON1_DOWN_MASK);
		for (int i = 0; i < pontos.length; i += 2) {
			x = pontos[i];
			y = pontos[i + 1];
			envia(MouseEvent.MOUSE_DRAGGED, x, y, InputEvent.BUTTON1_DOWN_MASK);
		}
		envia(MouseEvent.MOUSE_RELEASED, x, y, 0);
	}

	/** Clica em (x, y), sem arrastar. */
	public void clica(int x, int y) {
		arrasta(x, y);
	}

	public void move(int x, int y) {
		envia(MouseEvent.MOUSE_MOVED, x, y, 0);
	}

	/** Desenha a tela numa imagem do seu tamanho, como o double buffer faz. */
	public BufferedImage pinta() {
		BufferedImage img = new BufferedImage(tela.getWidth(), tela.getHeight(), BufferedImage.TYPE_INT_RGB);
		tela.paint(img.getGraphics());
		return img;
	}

	public static void assertPos(double x, double y, Posicao p) {
		assertEquals(x, p.x, 1e-6);
		assertEquals(y, p.y, 1e-6);
	}

	public static Color cor(BufferedImage img, double x, double y) {
		return new Color(img.getRGB((int) Math.round(x), (int) Math.round(y)));
	}
}
