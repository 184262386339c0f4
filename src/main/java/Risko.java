/*
 * Opens an 800x600 AWT window holding a Tela panel and turns keystrokes into its actions: F1 shows
 * a help dialog, and Ctrl with N, S, A or P calls tela's novo, salva, abre or iniciaImpressao.
 * Ctrl+X, or closing the window, disposes the frame and exits the process. One key listener
 * instance is registered on both the frame and tela, so the shortcuts work whichever of them has
 * focus.
 */
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import view.Tela;

public class Risko extends Frame {
	private static final long serialVersionUID = -158504880424836174L;
	private static String appTitle = "Risko v2.0.58";
	/**
	 * Static so main's error dialog can use it as parent; it stays null if the constructor throws
	 * before assigning it.
	 */
	private static Tela tela;

	public Risko() {
		setSize(800,600);
		tela = new Tela();
		add(tela);
		setVisible(true);
		
		setTitle(appTitle);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				Frame frame = (Frame)e.getSource();
				frame.dispose();
				System.exit(0);
			}
		});
		KeyAdapter keys = new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				Boolean ctrl = e.isControlDown();
				int key = e.getKeyCode();
				if (key == KeyEvent.VK_F1) {
	        	String info = appTitle;
					info += "\n\nComandos do Programa:";
					info += "\n   CRTL+N - novo desenho.";
					info += "\n   CRTL+S - salva o desenho atual.";
					info += "\n   CRTL+A - abre um desenho gravado.";
					info += "\n   CRTL+P - imprime o desenho atual.";
					info += "\n   CRTL+X - fecha o programa.";
					JOptionPane.showMessageDialog(tela, info, "Ajuda", JOptionPane.INFORMATION_MESSAGE, null);
				} else if (key == KeyEvent.VK_N && ctrl) {
					tela.novo();
				} else if (key == KeyEvent.VK_S && ctrl) {
					tela.salva();
				} else if (key == KeyEvent.VK_A && ctrl) {
					tela.abre();
				} else if (key == KeyEvent.VK_P && ctrl) {
					tela.iniciaImpressao();
				} else if (key == KeyEvent.VK_X && ctrl) {
					Frame frame;
					// Events from tela carry a non-Frame source, so the enclosing frame is found
					// through getRoot before disposing.
					if (e.getSource().equals(tela))
						frame = (Frame)SwingUtilities.getRoot(tela);
					else
						frame = (Frame)e.getSource();
					frame.dispose();
					System.exit(0);
				}
			}
		};
		addKeyListener(keys);
		tela.addKeyListener(keys);
	}
	
	public static void main(String[] args) {
		// Builds the window on the AWT event thread; any exception from the constructor is shown
		// in an error dialog instead of propagating.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					new Risko();
				} catch (Exception e) {
					JOptionPane.showMessageDialog(tela, "Erro: "+e.getMessage()+" ["+e.toString()+"]", "Erro", JOptionPane.ERROR_MESSAGE, null);
				}
			}
		});
	}
}
