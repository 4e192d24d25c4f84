/*
 * Shows the files of one directory, whose path comes from a properties file, as a strip of
 * 150-pixel thumbnail buttons above one large image, with next, previous and print buttons at the
 * right. The constructor reads the path, builds one thumbnail per file name and opens the first
 * file. center_pict_x is the state every handler shares: the next and previous buttons, the
 * number-key handler and thumbnail clicks each move it, wrapping at both ends. Each then repaints
 * the orange border, scrolls the strip and rebuilds the large image from fileArray at that index.
 */
package screen_shot;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

/**
 * Acts as its own action, key and mouse listener; every button gets this key listener, so keys
 * work whichever button holds focus.
 */
public class Screen_shot extends JFrame implements ActionListener, KeyListener, MouseListener
{
								/**
								 * Large central button; on each move its child is replaced with a
								 * Zoom of the current file and its text is set to that file's
								 * path.
								 */
								JButton pict_btn = new JButton();
								JPanel control_pane = new JPanel(new GridLayout(3,1));
								JButton control_btn = new JButton("次へ");
								JButton control_btn2 = new JButton("前へ");
								JButton print = new JButton("印刷");
								JPanel picts_panel = new JPanel();
								/**
								 * One button per file, made once the directory is listed.
								 */
								JButton[] small_btn = null;
								JScrollPane scrollpane = new JScrollPane();
								JScrollBar first_scrollbar = new JScrollBar();
								JViewport view = new JViewport();

								/**
								 * Usable screen area from getMaximumWindowBounds; its height sizes
								 * the large image and the whole rectangle becomes the frame
								 * bounds.
								 */
								Rectangle rect = null;
								/**
								 * Bare file names from File.list, joined to iphone_path with "/"
								 * wherever an image is loaded; their order is whatever list()
								 * returns.
								 */
								String[] fileArray = null;
								String iphone_path = null;

								int pict_filenum = 0;
								/**
								 * Index into fileArray and small_btn of the image on show; each
								 * handler leaves it in 0..length-1, and the thumbnail at it has
								 * the orange 10-pixel border while the rest have the white 2-pixel
								 * one.
								 */
								int center_pict_x = 0;
								int move_pict_w = 0;

								public Screen_shot()throws IOException{
																GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
																rect = env.getMaximumWindowBounds();

																//プロパティ取得
								    Properties prop = new Properties();
								    // try-with-resources closes the stream; a missing file raises
								    // IOException out of the constructor, which main prints.
								    try (FileInputStream in = new FileInputStream("./resource/setting.properties")) {
								    	prop.load(in);
								    }

								    // If the key is absent this is null, and the File constructor
								    // below throws NullPointerException.
								    iphone_path = prop.getProperty("hennsuu");
								    System.out.println("iphone_path==="+iphone_path);
																File directory = new File(iphone_path);
																// list() returns null when the path is not a
																// readable directory and an empty array for an empty
																// one; the first fails at fileArray.length, the
																// second at small_btn[0].
																fileArray = directory.list();

																System.out.println(fileArray.length);
																small_btn = new JButton[fileArray.length];

																control_pane.setPreferredSize(new Dimension(200,150));
																control_btn.setPreferredSize(new Dimension(200,150));

																control_btn.addKeyListener(this);
																control_btn2.addKeyListener(this);
																print.addKeyListener(this);
																pict_btn.addKeyListener(this);

																control_pane.add(control_btn);
																control_pane.add(control_btn2);
																control_pane.add(print);

																this.setLayout(new BorderLayout());

																//スクロールバー
																scrollpane.setHorizontalScrollBar(first_scrollbar);
																scrollpane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
																scrollpane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

																// This bar replaces first_scrollbar as the pane's
																// horizontal bar; its 30-pixel height is part of the
																// 190 pixels the pane is given below.
																JScrollBar scrollBar = new JScrollBar(JScrollBar.HORIZONTAL);
																scrollpane.setHorizontalScrollBar(scrollBar);
																scrollBar.setPreferredSize(new Dimension(300, 30));

																pict_btn.addMouseListener(this);
																pict_btn.setBackground(Color.WHITE);

																//写真ボダン配置
																picts_panel.setLayout(new GridLayout(1,fileArray.length,0,0));
																// One grid column per file with no gaps, so
																// thumbnail i starts at x = i*150, the offset the
																// handlers scroll to.
																for(int i = 0;i < fileArray.length;i++){
																								small_btn[i] = new JButton();
																								small_btn[i].setPreferredSize(new Dimension(150,150));
																								small_btn[i].setMargin(new Insets(0,0,0,0));
																								small_btn[i].addActionListener(this);
																	     small_btn[i].addKeyListener(this);
																								small_btn[i].setBorder(new LineBorder(Color.WHITE,2));

																								// Each thumbnail is a Zoom of the file's ImageIcon
																								// with size arguments 150 by 150, added as a child
																								// of the button.
																								Zoom ZoomImg = new Zoom(new ImageIcon(iphone_path+"/"+fileArray[i]),0,0,150,150);
																								System.out.println(fileArray[i]);
																								small_btn[i].add(ZoomImg);
																								picts_panel.add(small_btn[i]);
																}

																//先頭の写真を開く
																center_pict_x = 0;
																System.out.println("center_pict_x=="+center_pict_x);
																// The first file starts selected, matching
																// center_pict_x = 0.
																small_btn[center_pict_x].setBorder(new LineBorder(Color.orange, 10));
																// The large image is square with side
																// rect.height-250; with a 1040-pixel usable height
																// that is 790, leaving room for the strip above.
																Zoom ZoomImg = new Zoom(new ImageIcon(iphone_path+"/"+fileArray[0]),0,0,rect.height-250,rect.height-250);
																pict_btn.add(ZoomImg);

																// this also receives the click, but its loop matches
																// only thumbnail sources, so the stepping is done by
																// the anonymous listener below.
																control_btn.addActionListener(this);
																control_btn.setFont(new Font("", Font.BOLD, 30));
																control_btn.addActionListener(new ActionListener() {
																								@Override
																								public void actionPerformed(ActionEvent e) {
																																center_pict_x++;

																																// On passing the last index, clear the last
																																// thumbnail's border and wrap to 0. The next test
																																// clears the previous thumbnail in the non-wrapped
																																// case and is skipped after a wrap, since index -1
																																// does not exist.
																																if(center_pict_x==fileArray.length){
																																								small_btn[center_pict_x-1].setBorder(new LineBorder(Color.white,2));
																																								center_pict_x = 0;

																																}
																																if(center_pict_x!=0){
																																								small_btn[center_pict_x-1].setBorder(new LineBorder(Color.white,2));
																																}

																																view = scrollpane.getViewport();

																																System.out.println("(int) view.getViewPosition().x=="+view.getViewPosition().x);
																																System.out.println("(int) view.getViewPosition().getX=="+(int) view.getViewPosition().getX());

																																System.out.println("center_pict_x * 150=="+center_pict_x * 150);

																																System.out.println("rect.width=="+rect.width);
																																// While the current view x is at most the screen
																																// width, scroll so the selected thumbnail sits at
																																// the left edge, x = center_pict_x*150 (index 4
																																// gives 600); otherwise the strip returns to 0.
																																if(rect.width>=view.getViewPosition().x)
																																{
																																								view.setViewPosition(new Point(center_pict_x * 150,0));
																																}

																																else{
																																								view.setViewPosition(new Point(0,0));
																																}

																																//下の写真の描画
																																small_btn[center_pict_x].setBorder(new LineBorder(Color.orange, 10));
																																Zoom ZoomImg = new Zoom(new ImageIcon(iphone_path+"/"+fileArray[center_pict_x]),0,0,rect.height-250,rect.height-250);
																																pict_btn.setText(iphone_path+"/"+fileArray[center_pict_x]);
																																// The old child is removed before the new one is
																																// added, so the button holds one image; validate
																																// lays it out again.
																																pict_btn.removeAll();
																																pict_btn.add(ZoomImg);
																																pict_btn.validate();

																																System.out.println("test1");
																								}
																});

																control_btn2.addActionListener(this);
																control_btn2.setFont(new Font("", Font.BOLD, 30));
																control_btn2.addActionListener(new ActionListener() {
																								@Override
																								public void actionPerformed(ActionEvent e) {
																																center_pict_x=center_pict_x-1;

																																// From index 0 the step gives -1, so the border of
																																// index 0 is cleared and the index wraps to the last
																																// file (5 files go to 4). Otherwise the thumbnail
																																// just left, at the new index plus one, is cleared.
																																if(center_pict_x==-1){
																																								small_btn[center_pict_x+1].setBorder(new LineBorder(Color.white,2));
																																								center_pict_x = fileArray.length-1;

																																}
																																else{
																																								small_btn[center_pict_x+1].setBorder(new LineBorder(Color.white,2));
																																}

																																//下の写真の描画
																																small_btn[center_pict_x].setBorder(new LineBorder(Color.orange, 10));

																																view = scrollpane.getViewport();
																																// Unlike the next button, this always scrolls to
																																// center_pict_x*150 with no width test.
																																view.setViewPosition(new Point(center_pict_x * 150,0));

																																Zoom ZoomImg = new Zoom(new ImageIcon(iphone_path+"/"+fileArray[center_pict_x]),0,0,rect.height-250,rect.height-250);
																																pict_btn.setText(iphone_path+"/"+fileArray[center_pict_x]);
																																pict_btn.removeAll();
																																pict_btn.add(ZoomImg);
																																pict_btn.validate();

																																System.out.println("test2");
																								}
																});

																//印刷ボダン
																print.setFont(new Font("", Font.BOLD, 30));
																print.addActionListener(this);
																print.addActionListener(new ActionListener() {
																								@Override
																								public void actionPerformed(ActionEvent e) {
																																// Printout is handed the large button, which holds
																																// the current image.
																																new Printout(pict_btn);

																								}
																});

																//表示
																scrollpane.setPreferredSize(new Dimension(fileArray.length * 150,190));
																// Both preferred widths are fileArray.length*150, so
																// 20 files give 3000 pixels. BorderLayout NORTH
																// stretches the pane to the frame width, so a wider
																// strip scrolls horizontally. The pane's 190-pixel
																// height fits the 150-pixel thumbnails plus the
																// 30-pixel bar.
																picts_panel.setPreferredSize(new Dimension(fileArray.length * 150,150));
																picts_panel.setAlignmentX(LEFT_ALIGNMENT);
																scrollpane.setViewportView(picts_panel);

																ImageIcon icon = new ImageIcon("./resource/img/hana.jpg");
																setIconImage(icon.getImage());
																add(control_pane,BorderLayout.EAST);
																add(scrollpane,BorderLayout.NORTH);
																add(pict_btn,BorderLayout.CENTER);
																// The frame fills the usable screen area;
																// EXIT_ON_CLOSE ends the JVM when it closes.
																setBounds(rect);
																setDefaultCloseOperation(EXIT_ON_CLOSE);
																setVisible(true);
								}

	public static void main(String[] args){
															// Built on the event dispatch thread; an IOException
															// while reading the settings is printed and no
															// window appears.
															SwingUtilities.invokeLater(new Runnable()
														{
																		@Override
																		public void run()
																		{
																						try {
																												new Screen_shot();
																										} catch (IOException e) {
																												e.printStackTrace();
																									  }
																		}
															});
	}

	/**
	 * Shared by every button that added this listener; only a source that is one of small_btn
	 * takes action, and the rest match no index and fall through.
	 */
	@Override
	public void actionPerformed(ActionEvent event)
	{
			//選ばれたら下にボダン表示
			for(int i=0;i<fileArray.length;i++){
								// A thumbnail click shows that image and its path and moves
								// center_pict_x and the orange border to it, so next and previous
								// go on from the clicked image.
								if(event.getSource() == small_btn[i])
								{
											Zoom ZoomImg = new Zoom(new ImageIcon(iphone_path+"/"+fileArray[i]),0,0,rect.height-250,rect.height-250);
											pict_btn.setText(iphone_path+"/"+fileArray[i]);
											// Clears the old selection before center_pict_x moves,
											// since the old index is needed to find that button.
											small_btn[center_pict_x].setBorder(new LineBorder(Color.white,2));
											center_pict_x = i;
											small_btn[center_pict_x].setBorder(new LineBorder(Color.orange, 10));
											pict_btn.removeAll();
											pict_btn.add(ZoomImg);
											pict_btn.validate();
											setVisible(true);
								}
			}
	}

	@Override
	public void mouseClicked(MouseEvent event)
	{
			if(SwingUtilities.isRightMouseButton(event))
			{

			}
	}

	/**
	 * This and the other empty mouse and key methods exist to satisfy the listener interfaces.
	 */
	@Override
	public void mouseEntered(MouseEvent arg0)
	{
	}

	@Override
	public void mouseExited(MouseEvent arg0)
	{
	}

	@Override
	public void mousePressed(MouseEvent arg0)
	{
	}

	@Override
	public void mouseReleased(MouseEvent arg0)
	{
	}


	@Override
	public void keyPressed(KeyEvent arg0)
	{

	}

	@Override
	public void keyTyped(KeyEvent arg0)
	{

	}

	/**
	 * Maps typed characters to steps. The key char is passed to getKeyText, which takes a key
	 * code, so matching works where a character's code equals a VK constant: digits 0 to 9 give
	 * their own digit, and '.' and newline give "Period" and "Enter". 3, 6, 9, period, Enter,
	 * slash and the two codes reported as unknown step forward; 0, 1, 2, 4, 5, 7, 8 and slash step
	 * back.
	 */
	@Override
	public void keyReleased(KeyEvent event)
	{
			System.out.println("aaaaaaaaaaaaa");
					//右
					if(KeyEvent.getKeyText(event.getKeyChar()).equals(String.valueOf(3))
														|| KeyEvent.getKeyText(event.getKeyChar()).equals(String.valueOf(6))
														|| KeyEvent.getKeyText(event.getKeyChar()).equals(String.valueOf(9))
														|| KeyEvent.getKeyText(event.getKeyChar()).equals("Period")
														|| KeyEvent.getKeyText(event.getKeyChar()).equals("Enter")
														|| KeyEvent.getKeyText(event.getKeyChar()).equals("Unknown keyCode: 0x2b")
														|| KeyEvent.getKeyText(event.getKeyChar()).equals("Unknown keyCode: 0x2a")
														|| KeyEvent.getKeyText(event.getKeyChar()).equals("Slash"))
					{
							System.out.println("aaaaaaaaaaaaa");
											// Same forward wrap as the next button, but the strip
											// always scrolls to center_pict_x*150.
											center_pict_x++;

											if(center_pict_x==fileArray.length){
																			small_btn[center_pict_x-1].setBorder(new LineBorder(Color.white,2));
																			center_pict_x = 0;
											}
											if(center_pict_x!=0){
																			small_btn[center_pict_x-1].setBorder(new LineBorder(Color.white,2));
											}
											view = scrollpane.getViewport();
											view.setViewPosition(new Point(center_pict_x * 150,0));
											small_btn[center_pict_x].setBorder(new LineBorder(Color.orange, 10));

											Zoom ZoomImg = new Zoom(new ImageIcon(iphone_path+"/"+fileArray[center_pict_x]),0,0,rect.height-250,rect.height-250);
											pict_btn.setText(iphone_path+"/"+fileArray[center_pict_x]);
											pict_btn.removeAll();
											pict_btn.add(ZoomImg);
											pict_btn.validate();

											System.out.println("left");

					}
					//左
					if( (KeyEvent.getKeyText(event.getKeyChar()).equals(String.valueOf(0))
														|| KeyEvent.getKeyText(event.getKeyChar()).equals(String.valueOf(1))
														|| KeyEvent.getKeyText(event.getKeyChar()).equals(String.valueOf(2))
														|| KeyEvent.getKeyText(event.getKeyChar()).equals(String.valueOf(4))
														|| KeyEvent.getKeyText(event.getKeyChar()).equals(String.valueOf(5))
														|| KeyEvent.getKeyText(event.getKeyChar()).equals(String.valueOf(7))
														|| KeyEvent.getKeyText(event.getKeyChar()).equals(String.valueOf(8))
														|| KeyEvent.getKeyText(event.getKeyChar()).equals("Slash")) )
					{
					 				// Same backward wrap as the previous button: from 0 to the
					 				// last index, otherwise clearing the border at the new index
					 				// plus one.
					 				center_pict_x=center_pict_x-1;

											if(center_pict_x==-1){
																			small_btn[center_pict_x+1].setBorder(new LineBorder(Color.white,2));
																			center_pict_x = fileArray.length-1;
											}
											else{
																			small_btn[center_pict_x+1].setBorder(new LineBorder(Color.white,2));
											}
											//下の写真の描画
											small_btn[center_pict_x].setBorder(new LineBorder(Color.orange, 10));

											view = scrollpane.getViewport();
											view.setViewPosition(new Point(center_pict_x * 150,0));

											Zoom ZoomImg = new Zoom(new ImageIcon(iphone_path+"/"+fileArray[center_pict_x]),
											0,0,rect.height-250,rect.height-250);
											pict_btn.setText(iphone_path+"/"+fileArray[center_pict_x]);
											pict_btn.removeAll();
											pict_btn.add(ZoomImg);
											pict_btn.validate();

											System.out.println("test2");
										}
					}
}
