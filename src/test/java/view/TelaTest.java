/*
 * Tests Tela as a whole: the main window title and first paint, panning the sheet, dragging an
 * instrument, and printing on one page. It also opens a file holding every record kind and saves
 * it back identically, and checks the confirmation flow of novo. Drawings are loaded by passing
 * comoAbre(ARQUIVO) to lerCodigo. Modal dialogs are answered by a Swing timer from responde, which
 * must be started before the blocking call.
 */
package view;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.Timer;

import org.junit.Test;

import control.Impressao;
import model.Constantes;

public class TelaTest {

	// Um arquivo .rsk com todos os tipos de registro, em centímetros.
	static final String ARQUIVO = "# RISKO V 2.0 !\n"
			+ "P 5.0 16.0 CP 0 0 255 !\n"
			+ "R 6.0 17.0 12.0 17.0 CL 255 0 0 TL 1 EL 3.0 !\n"
			+ "A 15.0 17.0 1.0 0.0 180.0 CL 0 128 0 TL 0 EL 1.0 !\n"
			+ "T 5.0 19.0 ola mundo CT 128 0 128 !\n"
			+ "X 3 8.0 18.0 9.0 18.5 10.0 18.0 CL 0 0 0 TL 0 EL 2.0 !\n";

	/** O texto que abre entrega a lerCodigo: cada linha terminada em "!". */
	static String comoAbre(String arquivo) {
		// Only the line breaks are removed; gerarCodigo puts them back, which is why its output
		// can be compared with ARQUIVO itself.
		return arquivo.replace("\n", "");
	}

	@Test
	public void janelaMostraFundoFolhaEInstrumentos() throws Exception {
		// Risko is looked up by name because it sits in the default package, which classes in
		// named packages cannot import.
		Class<?> risko = Class.forName("Risko");
		Frame janela = (Frame) risko.getConstructor().newInstance();
		try {
			assertEquals("Risko v2.0.58", janela.getTitle());
		} finally {
			janela.dispose();
		}
		Tela tela = new Tela();
		BufferedImage img = new Mouse(tela).pinta();
		assertEquals(Constantes.CORES_FUNDO[tela.fundo], Mouse.cor(img, 700, 590));
		assertEquals(Color.WHITE, Mouse.cor(img, 400, 560));
		// Caixa de lápis, esquadros de 45 e 60, compasso, lupa e lápis.
		int[][] instrumentos = { { 30, 70 }, { 150, 120 }, { 150, 340 }, { 675, 150 }, { 690, 355 }, { 630, 450 } };
		for (int[] p : instrumentos)
			assertNotEquals(Color.WHITE, Mouse.cor(img, p[0], p[1]));
	}

	@Test
	public void panDestaqueEArrasteDeInstrumento() {
		Tela tela = new Tela();
		Mouse mouse = new Mouse(tela);
		mouse.arrasta(400, 560, 420, 570, 450, 590);
		// The pan equals the whole drag, (450 - 400, 590 - 560).
		assertEquals(50, tela.folha.pan.x, 0);
		assertEquals(30, tela.folha.pan.y, 0);
		// A lupa anda com a folha.
		mouse.move(645 + 50, 310 + 30);
		assertTrue(tela.lupa.destaque);
		mouse.move(400, 560);
		assertFalse(tela.lupa.destaque);
		mouse.arrasta(695, 340, 595, 240);
		// The stored position leaves out the pan: the drag of (-100, -100) moves it from (645,
		// 310) to (545, 210), even though it was grabbed at (695, 340).
		assertEquals(545, tela.lupa.posicao.x, 0);
		assertEquals(210, tela.lupa.posicao.y, 0);
	}

	@Test
	public void abreMostraESalvaOMesmoArquivo() {
		Tela tela = new Tela();
		tela.lerCodigo(comoAbre(ARQUIVO));
		BufferedImage img = new Mouse(tela).pinta();
		double u = tela.unidade;
		assertEquals(Color.BLUE, Mouse.cor(img, 5 * u, 16 * u));
		// Reta tracejada (8 cheio, 4 vazio) de espessura 3.
		assertEquals(Color.RED, Mouse.cor(img, 6 * u + 2, 17 * u + 1));
		assertEquals(Color.RED, Mouse.cor(img, 6 * u + 2, 17 * u - 1));
		// Ten pixels along the line falls in the first empty stretch of the dash, past the eight
		// filled pixels.
		assertEquals(Color.WHITE, Mouse.cor(img, 6 * u + 10, 17 * u));
		// O arco vai de 0 a 180 graus: passa acima do centro, não abaixo.
		assertEquals(new Color(0, 128, 0), Mouse.cor(img, 15 * u, 16 * u));
		assertEquals(Color.WHITE, Mouse.cor(img, 15 * u, 18 * u));
		assertEquals(Color.BLACK, Mouse.cor(img, 9 * u, 18.5 * u));
		// The leading space stays in the stored text; salva trims it, so the saved record still
		// matches ARQUIVO.
		assertEquals(" ola mundo", tela.listaTextos.proximo.texto);
		assertEquals(new Color(128, 0, 128), tela.listaTextos.proximo.corTexto);
		assertEquals(ARQUIVO, tela.gerarCodigo(null));
	}

	/** Responde aos diálogos modais: a pergunta e os avisos com a opção dada, o seletor com o arquivo. */
	static Timer responde(int opcao, File arquivo) {
		// Fires every 100 ms on the event thread and answers each dialog that shows up until the
		// caller stops it. One timer therefore covers a question followed by a file chooser or an
		// error message.
		Timer timer = new Timer(100, e -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing()) {
					Component c = ((JDialog) w).getContentPane().getComponent(0);
					if (c instanceof JFileChooser) {
						((JFileChooser) c).setSelectedFile(arquivo);
						((JFileChooser) c).approveSelection();
					} else
						((JOptionPane) c).setValue(opcao);
				}
		});
		timer.start();
		return timer;
	}

	@Test
	public void novoSoApagaODesenhoSalvo() {
		Tela tela = new Tela();
		tela.lerCodigo(comoAbre(ARQUIVO));
		// Esc fecha a pergunta sem resposta.
		Timer timer = responde(JOptionPane.CLOSED_OPTION, null);
		tela.novo();
		timer.stop();
		assertNotNull(tela.listaPontos.proximo);
		// Sim, numa pasta que não existe: o erro é mostrado e nada foi salvo.
		timer = responde(JOptionPane.YES_OPTION, new File("/nao/existe/desenho"));
		tela.novo();
		assertNotNull(tela.listaPontos.proximo);
		OutputStream discoCheio = new OutputStream() {
			public void write(int b) throws IOException {
				throw new IOException("disco cheio");
			}
		};
		// gerarCodigo returns null when writing to the stream fails.
		assertNull(tela.gerarCodigo(new DataOutputStream(discoCheio)));
		timer.stop();
	}

	@Test
	public void imprimeAsFormasNoA4() {
		Tela tela = new Tela();
		tela.lerCodigo(comoAbre(ARQUIVO));
		new Mouse(tela).pinta();
		BufferedImage pagina = new BufferedImage(596, 842, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics g = pagina.getGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 596, 842);
		Impressao impressao = new Impressao(tela);
		assertEquals(Printable.PAGE_EXISTS, impressao.print(g, new PageFormat(), 0));
		assertEquals(Printable.NO_SUCH_PAGE, impressao.print(g, new PageFormat(), 1));
		// Points per centimeter: the blue point at 5 cm, 16 cm lands near (141.7, 453.5), which
		// Mouse.cor rounds to (142, 454).
		double pt = 72 / 2.54;
		assertEquals(Color.BLUE, Mouse.cor(pagina, 5 * pt, 16 * pt));
		assertEquals(new Color(0, 128, 0), Mouse.cor(pagina, 15 * pt, 16 * pt));
		assertEquals(Color.BLACK, Mouse.cor(pagina, 9 * pt, 18.5 * pt));
	}
}
