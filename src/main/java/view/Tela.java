package view;

import control.Calculos;
import control.Evento;
import control.EventoOperacao;
import control.EventoSelecao;
import control.Impressao;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.StringTokenizer;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import model.Arco;
import model.Compasso;
import model.Constantes;
import model.Esquadro;
import model.Folha;
import model.FormaLivre;
import model.Instrumento;
import model.Lapis;
import model.LapisCores;
import model.Lupa;
import model.Ponto;
import model.Posicao;
import model.Reta;
import model.Texto;

/**
 * A classe Tela define o principal painel de exibição do programa.
 * 
 */
public class Tela extends Panel implements Constantes{

	private static final long serialVersionUID = 8090311464992645970L;

	// Atributos encapsulados

	// Objeto para implementação do Double Buffer.
	private Image dbImage;
	private Graphics dbg;	
	
	// Zoom da folha.
	public double unidade = 294.0/10.0;
	
	/**
	 * Cor de fundo da região de trabalho.
	 * 
	 */
	public int fundo = 1;	
	
	// Variaveis instrumento.
	public Instrumento instInicial;
	public Instrumento instrumentoAtual;
	public Instrumento temp;

	// Objeto com as características da folha.
	public Folha folha;
	
	// Instrumentos
	public LapisCores caixaLapis;
	public Esquadro esquadro45;
	public Esquadro esquadro60;
	public Compasso compasso;
	public Lapis lapis;
	public Lupa lupa;
	
	// Listas das formas desenhadas.
	public Ponto listaPontos;
    public Arco listaArcos;
    public Reta listaRetas;
    public Texto listaTextos;
    public FormaLivre listaFormas;
    
	// Cursor da tela. Mudado dinamicamente para efeitos visuais.
    public Cursor cursor;
    
	// Parâmetros que caracterizam a linha.
	public int tipoLinha = 0;
	public float espessuraLinha = 1;

	// Informações sobre o caminho do arquivo atual
	public String diretorio;
	public File arquivo;
	public String codigo;
    
    // Contador de objetos desenhados
    public int contObjetos;
    
    // Atributos para tratar PAN.
    Posicao cliqueAnt;
    Posicao cliqueAtual;
	
    /**
	 * Método construtor da classe.
	 * 
	 */ 
	public Tela(){
		// Constroi o objeto tela.
		super();
		
		// Define tamanho inicial da tela
		setSize(800, 600);
		
		diretorio = ".";
		
		// Cria objeto folha.
		folha = new Folha(this);
		
		// Cursor inicial.
		cursor = new Cursor(Cursor.HAND_CURSOR);
		setCursor(cursor);
		
		// Inicia posições
		cliqueAnt = new Posicao(0,0);
		cliqueAtual = new Posicao(0,0);
		
		// Número de objetos desenhados.
		contObjetos = 0;
		
		// Instancia listas vazias.
		listaPontos = new Ponto(folha);
		listaArcos = new Arco(folha);
		listaRetas = new Reta(folha);
		listaTextos = new Texto(new Posicao(0,0), folha);
		listaFormas = new FormaLivre(folha);
		
		// Instancia instrumentos.
		caixaLapis = new LapisCores(new Posicao(10, 50), this);
		esquadro45 = new Esquadro(new Posicao(120, 90), 200.0, 45, this);
		esquadro60 = new Esquadro(new Posicao(120, 320), 200.0, 60, this);		
		compasso = new Compasso(new Posicao(615, 240), 120, this);
		lapis = new Lapis(new Posicao(590, 490),
				120, 12, 45, tipoLinha, espessuraLinha, this);
		lupa = new Lupa(new Posicao(645,310), this);
		
		// Instancia pares de esquadros.
		esquadro45.defOutroEsq(esquadro60);
		esquadro60.defOutroEsq(esquadro45);
		
				
		// Define estrutura de Lista dos instrumentos.
		instInicial = caixaLapis;		
		caixaLapis.proximo = lupa;		
		lupa.proximo = lapis;
		lapis.proximo = compasso;	
		compasso.proximo = esquadro45;		
		esquadro45.proximo = esquadro60;
		
		// Instrumento inicialmente não selecionado.
		instrumentoAtual = null;	
		
		codigo = "";
		
		// Tratar eventos do mouse.
		addMouseListener(new MouseAdapter(){
			public void mousePressed (MouseEvent e){
				// Clicado dentro do instrumento ?
				Posicao pos = new Posicao(e.getX(),e.getY());
				
				// Usa tranformação inversa do Pan para localizar ponto original
				pos = folha.posSemPan(pos);
								
				// Walks the list in order, so where instruments overlap the first one in the list
				// wins.
				temp = instInicial;
				
				// Percorre toda a lista ou até encontrar o instrumento
				while(temp != null && !temp.posicaoDentro(pos))
					temp = temp.proximo;
				
				if(temp != null) {
					// Instrumento encontrado. Seleciona ele.
					instrumentoAtual = temp;
					instrumentoAtual.seleciona(new EventoSelecao(pos.x,pos.y));						
				}
				else {
					// Instrumento não encontrado. Aplica PAN.
					cursor = new Cursor(Cursor.MOVE_CURSOR);
					setCursor(cursor);
					
					// Para definir vetor de deslocamento
					cliqueAnt.defPosicao(e.getX(),e.getY());	
					
					// A null instrumentoAtual marks pan mode for the following drag and release
					// events.
					instrumentoAtual = null;
				}
				
			}
			public void mouseReleased(MouseEvent e) {			
				Posicao pos = new Posicao(e.getX(),e.getY());
				
				// Usa tranformação inversa do Pan para localizar ponto original
				pos = folha.posSemPan(pos);
				
				if(instrumentoAtual != null) {
					// Finaliza transformação sobre instrumento.
					instrumentoAtual.libera(new Evento(pos.x,pos.y));					
				}
				else {
					// Finaliza aplição do PAN.
					cursor = new Cursor(Cursor.HAND_CURSOR);
					setCursor(cursor);
				}
			}
		});
		

		// tratar eventos de movimentação do mouse.
		addMouseMotionListener(new MouseMotionAdapter(){
			
			// Destaca o material abaixo do cursor.
			public void mouseMoved(MouseEvent e){			
				
				Posicao pos = new Posicao(e.getX(),e.getY());
				
				// Usa tranformação inversa do Pan para localizar ponto original
				pos = folha.posSemPan(pos);
				
				Instrumento temp = instInicial;
				while(temp != null) {
					// Muda atributo destaque.
					temp.destaca(pos);  	
					temp = temp.proximo;	// Obtem proximo objeto.
				}  
			}
			
			// Realiza ações sobre o mouse.
			public void mouseDragged(MouseEvent e){									
				Posicao pos = new Posicao(e.getX(),e.getY());
				
				// Usa tranformação inversa do Pan para localizar ponto original
				pos = folha.posSemPan(pos);
				
				if(instrumentoAtual != null) {
					// Realiza operação sobre instrumento.
					instrumentoAtual.opera(new EventoOperacao(pos.x,pos.y));
				}
				else {
					cliqueAtual.defPosicao(e.getX(), e.getY());
					folha.atualizaPan(cliqueAnt,cliqueAtual);					
					// Moving the anchor to the current point makes each drag event apply only the
					// movement since the previous event.
					cliqueAnt.defPosicao(cliqueAtual);
					repaint();
				}		
			}

		});
		
		setVisible(true);
	}
	
	/**
	 * Método para salvar o desenho atual no arquivo escolhido,
	 * guardado na variável arquivo.
	 */
	public boolean salva(){
		JFileChooser escolha = new JFileChooser();
		escolha.setAcceptAllFileFilterUsed(false);
		
		FileNameExtensionFilter filter = new FileNameExtensionFilter(
					"Risko Files (.rsk)", "rsk");
		escolha.setFileFilter(filter);

		escolha.setCurrentDirectory(new File(diretorio));
		
		// Não permite salvar arquivo em branco
		if(isBranco()){
			JOptionPane.showMessageDialog(this,
				    "Arquivo está em branco !",
				    "Aviso",
				    JOptionPane.INFORMATION_MESSAGE, null);
			return false;
		}		
		
		// Opção cancelar foi pressionada.
		if(escolha.showSaveDialog(this) == JFileChooser.CANCEL_OPTION)
			return false;		
		
		// The check ignores case, so a name ending in ".RSK" is kept as chosen, and any other name
		// gets ".rsk" appended.
		if(!escolha.getSelectedFile().getAbsolutePath().toLowerCase().endsWith(".rsk"))
			arquivo = new File(escolha.getSelectedFile()+".rsk");
		else
			arquivo = escolha.getSelectedFile();
		
		try {			
			OutputStream saidaBaixa = new FileOutputStream(arquivo);
			DataOutputStream saidaAlta = new DataOutputStream(saidaBaixa);
			
			String gerado = gerarCodigo(saidaAlta);
			
			saidaBaixa.close();
			
			// gerarCodigo já mostrou o erro: nada foi salvo.
			if(gerado == null)
				return false;
			
			// diretorio holds the file's path. Given a file, JFileChooser opens in that file's
			// parent directory next time.
			diretorio = arquivo.getPath();
			
		}catch (FileNotFoundException e) {
			JOptionPane.showMessageDialog(this, "Arquivo não encontrado.("+e.getMessage()+")", "Erro",JOptionPane.ERROR_MESSAGE, null);			
			return false;
		 }
		 catch (IOException e) {
		 	JOptionPane.showMessageDialog(this,
		 		"Erro ao gravar arquivo.("+e.getMessage()+")", "Erro", JOptionPane.ERROR_MESSAGE, null);		
		 	return false;
		}
		
		return true;
	}
	
	/**
	 * Gerar código o arquivo {@code .rsk}
	 * @param saidaAlta o objeto de saida
	 * @return o código gerado, ou null se houve erro
	 */
	public String gerarCodigo(DataOutputStream saidaAlta) {
		// Records are separated by "!", which lerCodigo splits on. The header is record 0 and is
		// never read as a shape.
		String saida = "# RISKO V 2.0 !\n";
		int cont = 0;
		
		try {
			
			Ponto ponto = listaPontos;
			Reta reta = listaRetas;
			Arco arco = listaArcos;
			Texto texto = listaTextos;
			FormaLivre forma = listaFormas;

			cont = contObjetos;
			String[] linhas = new String[cont];

			// Procura todos os objetos pelo indice serialUID em ordem
			for(; cont >= 0; cont--) {

				if(ponto.proximo != null && ponto.proximo.serialUID == cont) {
					ponto = ponto.proximo;
					linhas[cont] = ponto.salva();
				}
				if(reta.proximo != null && reta.proximo.serialUID == cont) {
					reta = reta.proximo;
					linhas[cont] = reta.salva();
				}
				if(arco.proximo != null && arco.proximo.serialUID == cont) {
					arco = arco.proximo;
					linhas[cont] = arco.salva();
				}
				if(texto.proximo != null && texto.proximo.serialUID == cont) {
					texto = texto.proximo;
					linhas[cont] = texto.salva();
				}
				if(forma.proximo != null && forma.proximo.serialUID == cont) {
					forma = forma.proximo;
					linhas[cont] = forma.salva();
				}

			}

			saida += Calculos.joinStr(linhas);
				
			// A null stream is allowed: then the text is only built and kept in codigo.
			if(saidaAlta != null)
				saidaAlta.writeBytes(saida);

			this.codigo = saida;
		}
		catch (IOException e) {
		 	JOptionPane.showMessageDialog(this,
			 		"Erro ao gravar arquivo.("+e.getMessage()+")", "Erro", JOptionPane.ERROR_MESSAGE, null);		
		 	return null;
		}
		catch (Exception e) {			
			JOptionPane.showMessageDialog(this, "Erro: "+e.getMessage()+
					" ["+e.toString()+"]", "Erro",
					JOptionPane.ERROR_MESSAGE, null);
			return null;
		}

		return saida;
	}

	/**
	 * Método para obter o desenho de um arquivo salvo (.rsk).
	 */
	public void abre() {
		JFileChooser escolha = new JFileChooser();
		escolha.setAcceptAllFileFilterUsed(false);

		FileNameExtensionFilter filter = new FileNameExtensionFilter(
				"Risko Files (.rsk)", "rsk");

		escolha.setFileFilter(filter);
		escolha.setCurrentDirectory(new File(diretorio));

		if(escolha.showOpenDialog(this) == JFileChooser.CANCEL_OPTION)
			return;				  

		arquivo = escolha.getSelectedFile();
		diretorio = arquivo.getPath();

		try (InputStream entradaBaixa = new FileInputStream(arquivo)) {			
			String linha;
			
			codigo = "";
			
			BufferedReader entradaAlta = new BufferedReader(new InputStreamReader(entradaBaixa));			
			
			while((linha = entradaAlta.readLine()) != null){
				
				// readLine strips the newline, so every physical line is closed with "!" to stay a
				// separate record after the split in lerCodigo. Lines already ending in "!" are
				// left alone.
				linha = linha.endsWith("!") ? linha : linha+"!";				
				codigo += linha;				
			}
			
			lerCodigo(codigo);

			// Atualiza a imagem
			repaint();

		}catch (FileNotFoundException e) {
			JOptionPane.showMessageDialog(this, "Arquivo não encontrado.("+
					e.getMessage()+")", "Erro", JOptionPane.ERROR_MESSAGE, null);			
		}
		catch (IOException e) {
			JOptionPane.showMessageDialog(this,
					"Erro ao ler arquivo.("+e.getMessage()+")", "Erro", JOptionPane.ERROR_MESSAGE, null);				
		}
		catch (Exception e) {	
			JOptionPane.showMessageDialog(this, "Erro: "+e.getMessage()+"["+e.toString()+"]",
					"Erro", JOptionPane.ERROR_MESSAGE, null);
		}

	}
	
	/**
	 * Possibilita a leitura do código do arquivo selecionado.
	 * @param conteudo
	 */
	public void lerCodigo(String conteudo) {
		// Mensagem de modo compatibilidade antiga
		JOptionPane alertaVersao = new JOptionPane(
				"Este formato do arquivo é de uma versão antiga do Risko, "
				+"atualize o desenho nesta versão ou superior !",
		JOptionPane.INFORMATION_MESSAGE);
		
		JDialog dialogVersao = alertaVersao.createDialog(this, "Aviso");
		
		// Lists are emptied first so the loaded drawing replaces the current one rather than being
		// added to it.
		listaPontos.proximo = null;
		listaRetas.proximo = null;
		listaArcos.proximo = null;
		listaTextos.proximo = null;
		listaFormas.proximo = null;
		
		compasso.defNovoArco();
		
		Ponto ponto = listaPontos;
		Reta reta = listaRetas;
		Arco arco = listaArcos;
		Texto texto = listaTextos;
		FormaLivre forma = listaFormas;
		
		codigo = conteudo;
		
		if(!codigo.isEmpty()) {
			// String.split drops trailing empty records. An empty record in the middle makes
			// nextToken throw.
			String[] linhas = codigo.split("!");
			int i;
			
			// Records are read from last to first, so each list gets its highest id at the head.
			for(i = linhas.length-1; i >= 0; i--) {
				String simbolo;
				StringTokenizer token = new StringTokenizer(linhas[i]);
				double x, y, x2, y2, raio, angInicial, angVarredura;
				int m, n;
				
				simbolo = token.nextToken();
				
				// Index 0 is never parsed as a shape, whether or not it holds the "# RISKO V"
				// header. With no "#" at all, the notice dialog is shown.
				if(i == 0) {
					// Tratar abertura do arquivo em modo compatibilidade
					if(simbolo.equals("#")) {
						simbolo = token.nextToken();
						if(simbolo.equals("RISKO")) {
							simbolo = token.nextToken();
							if(simbolo.equals("V")) {
								simbolo = token.nextToken();
								// Arquivo em modo compatibilidade
								if(Float.parseFloat(simbolo) < 2)
									dialogVersao.setVisible(true);
							}
						}						
					}
					else {
						// Arquivo em modo compatibilidade
				     	dialogVersao.setVisible(true);
					}
						
					continue;
					
				}
				
				if(simbolo.equals("P")) {
					
					x = Double.parseDouble(token.nextToken());
					y = Double.parseDouble(token.nextToken());
					ponto.proximo = new Ponto(x, y, folha);
					// Record 0 is the header, so record i gets id i-1. For a file with a header
					// and three shapes, the records at i = 3, 2, 1 get ids 2, 1, 0 and are
					// appended in that order, giving the descending order gerarCodigo and imprime
					// rely on.
					ponto.proximo.serialUID = i-1;
					
					// Tem mais ?
					if(token.hasMoreTokens()) {
						// Obter cor do ponto
						simbolo = token.nextToken();
						if(simbolo.equals("CP")) {
							ponto.proximo.corPonto = new Color(Integer.parseInt(token.nextToken()),
									Integer.parseInt(token.nextToken()),
									Integer.parseInt(token.nextToken()));
						}
					}
					
					ponto = ponto.proximo;
				}
				else if(simbolo.equals("R")) {
				
					x = Double.parseDouble(token.nextToken());
					y = Double.parseDouble(token.nextToken());
					x2 = Double.parseDouble(token.nextToken());
					y2 = Double.parseDouble(token.nextToken());
					
					reta.proximo = new Reta(x, y, x2, y2, folha);
					reta.proximo.serialUID = i-1;
					
					// Tem mais ?
					if(token.hasMoreTokens()) {
						// Obter cor da linha
						simbolo = token.nextToken();
						if(simbolo.equals("CL")) {
							reta.proximo.corLinha = new Color(Integer.parseInt(token.nextToken()),
									Integer.parseInt(token.nextToken()),
									Integer.parseInt(token.nextToken()));
						}

						// Obter tipo da linha
						simbolo = token.nextToken();
						if(simbolo.equals("TL")) {						
							reta.proximo.tipoLinha = Integer.parseInt(token.nextToken());
						}			
						
						// Obter espessura da linha
						simbolo = token.nextToken();
						if(simbolo.equals("EL")) {
							reta.proximo.espessuraLinha = Float.parseFloat(token.nextToken());
						}
					}
					
					reta = reta.proximo;
				}
				else if(simbolo.equals("A")) {
					
					x = Double.parseDouble(token.nextToken());
					y = Double.parseDouble(token.nextToken());
					raio = Double.parseDouble(token.nextToken());
					angInicial = Double.parseDouble(token.nextToken());
					angVarredura = Double.parseDouble(token.nextToken());
					
					arco.proximo = new Arco(x, y, raio, 
							angInicial, angVarredura, folha);
					arco.proximo.serialUID = i-1;
					
					// Tem mais ?
					if(token.hasMoreTokens()) {
						// Obter cor da linha
						simbolo = token.nextToken();
						if(simbolo.equals("CL")) {
							arco.proximo.corLinha = new Color(Integer.parseInt(token.nextToken()),
									Integer.parseInt(token.nextToken()),
									Integer.parseInt(token.nextToken()));
						}

						// Obter tipo da linha
						simbolo = token.nextToken();
						if(simbolo.equals("TL")) {						
							arco.proximo.tipoLinha = Integer.parseInt(token.nextToken());
						}			
						
						// Obter espessura da linha
						simbolo = token.nextToken();
						if(simbolo.equals("EL")) {
							arco.proximo.espessuraLinha = Float.parseFloat(token.nextToken());
						}
					}
					
					arco = arco.proximo;
				}
				else if(simbolo.equals("T")) {
					
					x = Double.parseDouble(token.nextToken());
					y = Double.parseDouble(token.nextToken());
				
					texto.proximo = new Texto(x, y, folha);
					texto.proximo.serialUID = i-1;
					
					texto = texto.proximo;

					simbolo = token.nextToken();
					// Words are read until the "CT" marker. Each word is inserted with a leading
					// space, so original spacing is not kept. After "CT", three integers give the
					// RGB color.
					do{	
						texto.insereTexto(" "+simbolo);
				
						simbolo = token.nextToken();
					}while(token.hasMoreTokens() && simbolo.equals("CT") == false);
					
					// Obter cor do texto
					if(!token.hasMoreTokens() || simbolo.equals("CT") == false)
						continue;
					
					texto.corTexto = new Color(Integer.parseInt(token.nextToken()),
							Integer.parseInt(token.nextToken()),
							Integer.parseInt(token.nextToken()));
					
				}
				else if(simbolo.equals("X")) {
					
					m = Integer.parseInt(token.nextToken());
					
					// A count of zero or less creates no shape, and the id i-1 stays unused.
					if(m > 0) {
						// Cria uma nova forma livre e alinha com proximo
						forma.proximo = new FormaLivre(folha);
						forma.proximo.serialUID = i-1;
						forma = forma.proximo;
						
						for(n = 0; n < m; n++) {
							x = Double.parseDouble(token.nextToken());
							y = Double.parseDouble(token.nextToken());							
							forma.adicVertice(x, y);
						}
						
						// Tem mais ?
						if(!token.hasMoreTokens())
							continue;
						
						// Obter cor da linha
						simbolo = token.nextToken();
						if(simbolo.equals("CL")) {
							forma.corLinha = new Color(Integer.parseInt(token.nextToken()),
									Integer.parseInt(token.nextToken()),
									Integer.parseInt(token.nextToken()));
						}
						
						// Obter tipo da linha
						simbolo = token.nextToken();
						if(simbolo.equals("TL")) {						
							forma.tipoLinha = Integer.parseInt(token.nextToken());
						}			
						
						// Obter espessura da linha
						simbolo = token.nextToken();
						if(simbolo.equals("EL")) {
							forma.espessuraLinha = Float.parseFloat(token.nextToken());
						}
					}											
					
				}
				
			}
			
			// atualisa contagem de objetos
			contObjetos = linhas.length-1;
			
		}
		
	}
	
	/**
	 * Apaga todos os objetos existentes e cria 
	 * um arquivo em branco a ser editado.
	 */
	public void novo() {
		// On a blank sheet nothing happens, and no prompt is shown.
		if(!isBranco()) {

			int resp = JOptionPane.showConfirmDialog(this,
					"Deseja salvar o arquivo atual ?", "Salvar",
					JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null);
			
			switch(resp) {
				case JOptionPane.YES_OPTION:
					// Clearing goes ahead only if the save completed. A cancelled save dialog
					// keeps the drawing.
					if(!salva())
						return;
				break;
				case JOptionPane.NO_OPTION: break;
				case JOptionPane.CLOSED_OPTION:
				case JOptionPane.CANCEL_OPTION: return;
			}
	
			listaPontos.proximo = null;
			listaRetas.proximo = null;
			listaArcos.proximo = null;
			listaTextos.proximo = null;
			listaFormas.proximo = null;
	
			compasso.defNovoArco();
	
			// Atualiza contagem de objetos
			contObjetos = 0;
	
			repaint();
		}
	}
	
	/**
	 * Método para imprimir o conteúdo da tela.
	 */
	public void iniciaImpressao(){
		// Não permite imprimir arquivo em branco.
		if(isBranco()) {
			// Exibe mensagem e finaliza. 
			JOptionPane.showMessageDialog(this,
				    "Arquivo está em branco !",
				    "Aviso",
				    JOptionPane.INFORMATION_MESSAGE, null);
			return;
		}
		else {
			// Pede confirmação da impressão.
			int resp = JOptionPane.showConfirmDialog(this,
						"Deseja imprimir o desenho atual ?",
					    "Imprirmir",
					    JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null);
			
			if(resp == JOptionPane.NO_OPTION) 
				return;
		}
		
		//  Cria objeto PrintJob para internamente realizar as operações de impressão.
		PrinterJob printJob = PrinterJob.getPrinterJob();
						
		// Cria o objeto que possui o método de impressão.
		Impressao impressao = new Impressao(this);
		
		// Formato de página que será solicitado para o sistema.
	    PageFormat page = new PageFormat();
	    Paper paper = new Paper();
	    
	    // Tamanho A4 do papel em pontos (1/72 pol).
	    double largura = 595.275590551181;
	    double altura = 841.8897637795275;
	    
	    paper.setSize(largura,altura);
	    // The imageable area requests the whole sheet; validatePage may shrink it to the printer's
	    // margins.
	    paper.setImageableArea(0,0,largura,altura);

	    page.setPaper(paper);

	    // Ajusta o formato de página ao que a impressora suporta.
	    page = printJob.validatePage(page);

	    // Define o nome do trabalho de impressão.
	    printJob.setJobName("Risko File Print: "+(arquivo != null ? arquivo.getAbsolutePath() : ""));

	    // Define o objeto e as instruções de impressão.
		printJob.setPrintable(impressao,page);
	   
	   try {
		   // Exibe as informações sobre a página, impresso e etc. 
			boolean doPrint = printJob.printDialog();
			
			if (doPrint)
				// Realiza propriamente a impressão.
			    printJob.print();
			
		}catch (PrinterException e) {
			JOptionPane.showMessageDialog(this, "Erro de Impressão.("+e.getMessage()+")", "Erro",JOptionPane.ERROR_MESSAGE, null);			
		}	
	}
	
	/**
	 * Desenha todos os objetos de acordo com o método instanciado em todos os objetos
	 * @param g é o objeto gráfico imagem imprimivrl.
	 * @param impressao é o papel que vai ser impresso.
	 */
	public void imprime(Graphics g, Impressao impressao) {			
		int cont = 0;

		Arco arco = listaArcos;
		Reta reta = listaRetas;
		Ponto ponto = listaPontos;
		Texto texto = listaTextos;
		FormaLivre forma = listaFormas;
		
		// Procura todos os objetos pelo indice serialUID em ordem
		for(cont = contObjetos; cont >= 0; cont--) {
			if(arco.proximo != null && arco.proximo.serialUID == cont) {
				arco = arco.proximo;
				arco.imprime(g, impressao);
			}
			if(reta.proximo != null && reta.proximo.serialUID == cont) {
				reta = reta.proximo;
				reta.imprime(g, impressao);
			}
			if(ponto.proximo != null && ponto.proximo.serialUID == cont) {
				ponto = ponto.proximo;
				ponto.imprime(g, impressao);
			}
			if(texto.proximo != null && texto.proximo.serialUID == cont) {
				texto = texto.proximo;
				texto.imprime(g, impressao);
			}
			if(forma.proximo != null && forma.proximo.serialUID == cont) {
				forma = forma.proximo;
				forma.imprime(g, impressao);
			}	
		}
	}
	
	/**
	 * Verifica se o arquivo corrente está vazio.
	 * @return 
	 */
	private Boolean isBranco() {
		// The list heads are placeholders that hold no shape, so the drawing is blank only when
		// all five heads have no successor.
		Boolean result = true;
		
		result &= listaPontos.proximo == null;
		result &= listaRetas.proximo == null;
		result &= listaArcos.proximo == null;
		result &= listaTextos.proximo == null;
		result &= listaFormas.proximo == null;
		
		return result;
	}

	// Métodos para o Double Buffer.
	
	/**
	 * Método redefinido.
	 * @param g o contexto gráfico original para 
	 * desenho.
	 */
	public void update (Graphics g)
	{							
		// Inicia Buffer, se for a primeira chamada
       if (dbImage == null || dbImage.getWidth(this) != getSize().width 
       		|| dbImage.getHeight(this) != getSize().height) {
       		
           dbImage = createImage (getSize().width, getSize().height);
           dbg = dbImage.getGraphics();
       }
 		       
       // Desenha o background no buffer
       dbg.setColor(getForeground());

       // Everything is drawn off-screen and copied in one drawImage call. Overriding update also
       // skips AWT's default background clear before painting.
       paint(dbg);

       g.drawImage (dbImage,0,0,this);
	}
	
	/**
	 * Este método é chamado automaticante em 
	 * função de algum evento gráfico gerado.
	 * @param g O contexto gráfico original para 
	 * desenho.
	 * <p>É o modo correto de se desenhar na tela, 
	 * para garantir que exista desenhos em camadas 
	 * (z-index) é preciso ordenar os desenhos no método {@code paint}.
	 */
	public void paint(Graphics g) {
		int i = 0;
		
		// Desenha a folha
		folha.desenha(g);
		
		/* Cria um array dos 6 instrumentos, 
		 * eles serão passados do último para o 
		 * primeiro, realizando uma inversão.
		 * 
		 * Esse efeito garante que o primeiro instrumento 
		 * se mantenha na superfície de desenho enquanto 
		 * o último é o que é desenhado primeiro. 
		 */
		Instrumento[] lista = new Instrumento[6];
		Instrumento temp = instInicial;
		
		// The array has room for exactly six instruments and the loop below draws all six, so the
		// instrument list built in the constructor must hold at least six entries or lista[i] is
		// null. Filling from the end reverses the order: caixaLapis (i = 0) lands in lista[5], is
		// drawn last and so appears on top.
		while(temp != null && i < 6) {
			
			lista[6-i-1] = temp;
			
			temp = temp.proximo;
			
			i++;
		}  
		
		for(i = 0; i < 6; i++){
			lista[i].desenha(g);
		}
		
		// Renderiza todos os objetos de acordo com o método instanciado em todos os objetos
		Arco arco = listaArcos;
		while(arco.proximo != null) {
			arco = arco.proximo;
			
			//adic a variável controle
			if(arco.serialUID == -1)
				arco.serialUID = contObjetos++;
			
			arco.desenha(g);
		}

		Reta reta = listaRetas;
		while(reta.proximo != null) {
			reta = reta.proximo;
			
			//adic a variável controle
			if(reta.serialUID == -1)
				reta.serialUID = contObjetos++;
			
			reta.desenha(g);
		}
		
		Ponto p = listaPontos;
        while(p.proximo != null) {
			p = p.proximo;
			
			//adic a variável controle
			if(p.serialUID == -1)
				p.serialUID = contObjetos++;
			
			p.desenha(g);
        }
        Texto texto = listaTextos;
        while(texto.proximo != null) {
        	texto = texto.proximo;
        	
        	//adic a variável controle
			if(texto.serialUID == -1)
				texto.serialUID = contObjetos++;
			
        	texto.desenha(g);
        }
        FormaLivre forma = listaFormas;
        while(forma.proximo != null) {
        	forma = forma.proximo;
        	
        	//adic a variável controle
			if(forma.serialUID == -1 && !forma.vazia())
				forma.serialUID = contObjetos++;
			
        	forma.desenha(g);
        }
        
	}
}
