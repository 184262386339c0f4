package control;

/**
 * EventoOperacao - o mouse foi arrastado com um instrumento selecionado.
 */
public class EventoOperacao extends Evento {

	public EventoOperacao(double x, double y) {
		super(x, y);
	}
}
