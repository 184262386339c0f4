package model;

import java.awt.Color;

/**
 * Constantes - cores e padrões de linha comuns ao programa.
 */
public interface Constantes {

	/**
	 * Cores de fundo da região de trabalho, escolhidas por Tela.fundo.
	 */
	Color[] CORES_FUNDO = { new Color(64, 64, 64), new Color(90, 110, 120),
			new Color(200, 200, 190) };

	/**
	 * Cores dos lápis da caixa de lápis de cor.
	 */
	Color[] CORES_LAPIS = { Color.BLACK, new Color(200, 0, 0),
			new Color(0, 140, 0), new Color(0, 0, 200), new Color(240, 130, 0),
			new Color(150, 0, 150), new Color(0, 150, 150), new Color(120, 70, 20) };

	/**
	 * Padrões de traço por tipo de linha: 0 contínua, 1 tracejada, 2 pontilhada.
	 */
	float[][] TRACOS = { null, { 8f, 4f }, { 1f, 3f } };

	/**
	 * Cor do contorno de um instrumento destacado.
	 */
	Color COR_DESTAQUE = new Color(255, 200, 0);
}
