package control;

/**
 * EventoSelecao - o botão do mouse foi pressionado sobre um instrumento.
 */
public class EventoSelecao extends Evento {

	public EventoSelecao(double x, double y) {
		super(x, y);
	}
}
