/*
 * Builds a full-screen viewer for the image files in a folder whose path comes from the hennsuu
 * key of a properties file. Each file gets a 150 by 150 thumbnail button in a one-row grid inside
 * a horizontally scrolling pane along the top, and pict_btn in the centre shows the current
 * picture as a square of the screen height minus 250. The shared index center_pict_x marks the
 * current picture. The arrow buttons, a thumbnail click and key releases all move it, wrap it at
 * either end, move the orange border to the new thumbnail, scroll the strip and redraw pict_btn.
 * pict_btn's text is kept as the picture's path, so the print button can hand it to Printout.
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
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

public class Screen_shot extends JFrame implements ActionListener , KeyListener, MouseListener{
	JButton pict_btn = new JButton();		//ﾒｲﾝの画像が載っかるﾎﾞﾀﾝ
	JPanel control_pane = new JPanel(new GridLayout(3,1));	//画像切り換えﾎﾞﾀﾝがのるpanel
	JButton control_btn = new JButton("→"); //画像を進めるﾎﾞﾀﾝ
	JButton control_btn2 = new JButton("←"); //画像を戻すﾎﾞﾀﾝ
	JButton print = new JButton("印刷");		//印刷ﾎﾞﾀﾝ
	JPanel picts_panel = new JPanel();		//小さい画像を載っけるパネル
	/**
	 * Holds one entry per name in fileArray, in the same order, so index i of both arrays refers
	 * to the same picture.
	 */
	JButton[] small_btn = null; // 画像の表し方(ﾌｫﾙﾀﾞのﾌｧｲﾙの数だけ作る)
	JScrollPane scrollpane = new JScrollPane();
	JScrollBar first_scrollbar = new JScrollBar();
	JViewport view = new JViewport();	//画像がずれたものをもとに戻す時に使用
	/**
	 * The usable screen area from getMaximumWindowBounds; its height sets the large image size and
	 * the whole rectangle sets the frame bounds.
	 */
	Rectangle rect = null;		//解像度を得るために使用
	String[] fileArray = null; //フォルダに存在するﾌｧｲﾙ名を配列にする
	String iphone_path = null;
	int pict_filenum = 0;  //iphoneにある画像ﾌｧｲﾙの数
	int center_pict_x = 0; //iphoneﾎﾞﾀﾝの中心にある画像の番号(0~)
	int move_pict_w = 0; //中心にある画像を動かす際に使用する（未使用）

	public Screen_shot()throws IOException {
		// 画面サイズの取得
		GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
		rect = env.getMaximumWindowBounds();

		Properties prop = new Properties();

		//ファイルのロード
		try (FileInputStream in = new FileInputStream("./resource/setting.properties")) {
			// A missing or unreadable properties file throws IOException out of the constructor,
			// and main only prints it.
			prop.load(in);
		}
        //プロパティの取得
		iphone_path = prop.getProperty("hennsuu");
		System.out.println("iphone_path==="+iphone_path);

		// フォルダ・ファイル取得
		File directory = new File(iphone_path);
		// list returns bare names in no guaranteed order; each one is later loaded as an image by
		// joining it to iphone_path with a slash.
		fileArray = directory.list();
		System.out.println(fileArray.length);
		small_btn = new JButton[fileArray.length];
			control_pane.setPreferredSize(new Dimension(200, 150));
			control_btn.setPreferredSize(new Dimension(200, 150));
			// Key events arrive only while one of these buttons or a thumbnail has focus, because
			// the listener is registered on them and not on the frame.
			control_btn.addKeyListener(this);
			control_btn2.addKeyListener(this);
			print.addKeyListener(this);
			pict_btn.addKeyListener(this);		//Keyイベント追加

			control_pane.add(control_btn);
			control_pane.add(control_btn2);
			control_pane.add(print);

			setLayout(new	BorderLayout());
			scrollpane.setHorizontalScrollBar(first_scrollbar);
			scrollpane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
			scrollpane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
	       JScrollBar scrollBar = new JScrollBar(JScrollBar.HORIZONTAL);
	        scrollpane.setHorizontalScrollBar(scrollBar);
			scrollBar.setPreferredSize(new Dimension(300, 30));

			pict_btn.addMouseListener(this);
			pict_btn.setBackground(Color.white);
			// One row with one column per file, so the panel grows wider with the file count.
			picts_panel.setLayout(new GridLayout(1, fileArray.length, 0, 0));
			for(int i=0; i < fileArray.length; i++){
				small_btn[i] = new JButton();
				small_btn[i].setPreferredSize(new Dimension(150, 150));
				small_btn[i].setMargin(new  Insets(0, 0, 0, 0));
				small_btn[i].addActionListener(this);
				small_btn[i].addKeyListener(this);
				small_btn[i].setBorder(new LineBorder(Color.white,2));
				Zoom ZoomImg = new Zoom(new ImageIcon(iphone_path +"/"+fileArray[i]),0,0, 150, 150);
				System.out.println(fileArray[i]);
				small_btn[i].add(ZoomImg);
				picts_panel.add(small_btn[i]);
			}
			center_pict_x = 0;
			System.out.println("center_pict_x=="+center_pict_x);
			// Starts on the first file with the thick orange border; every other thumbnail keeps
			// the thin white border set in the loop.
			small_btn[center_pict_x].setBorder(new LineBorder(Color.orange,10));
			// The large image is a square of rect.height - 250; for example, a usable height of
			// 1040 gives 790 by 790.
			Zoom ZoomImg = new Zoom(new ImageIcon(iphone_path+"/"+fileArray[0]),0,0, rect.height - 250, rect.height - 250);
			pict_btn.add(ZoomImg);

			// The frame is also registered here, but its actionPerformed only acts on thumbnail
			// sources, so for this button the listener below does the work.
			control_btn.addActionListener(this);
			control_btn.setFont(new Font("", Font.BOLD,50));  // フォントの設定
			control_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					center_pict_x++;
					// Forward wrap: with 3 files and the index at 2, it becomes 3, equal to the
					// length, so thumbnail 2 turns white and the index returns to 0; the next
					// check is then skipped because there is no thumbnail at -1.
					if(center_pict_x == fileArray.length){
						 small_btn[center_pict_x-1].setBorder(new LineBorder(Color.white,2));
						 center_pict_x = 0;
					 }
					// For any other step, the thumbnail just left is at index - 1.
					if(center_pict_x != 0){
						small_btn[center_pict_x-1].setBorder(new LineBorder(Color.white,2));
					}

					view = scrollpane.getViewport();
					System.out.println("(int) view.getViewPosition().x=="+view.getViewPosition().x);
					System.out.println("(int) view.getViewPosition().getX=="+(int) view.getViewPosition().getX());
					System.out.println("center_pict_x * 150=="+center_pict_x * 150);

					System.out.println("rect.width=="+rect.width);

					// Scrolls so the current thumbnail sits at the left edge, at 150 pixels per
					// thumbnail (index 3 gives x 450). If the strip is already scrolled past the
					// screen width, it returns to the start instead.
					if(rect.width >= view.getViewPosition().x){
						view.setViewPosition(new Point(center_pict_x *  150,0));
					 }else{
						 view.setViewPosition(new Point(0,0));
					 }

					 small_btn[center_pict_x].setBorder(new LineBorder(Color.orange,10));
					 Zoom ZoomImg = new Zoom(new ImageIcon(iphone_path +"/"+fileArray[center_pict_x]),0,0, rect.height - 250, rect.height - 250);
					 // The path is stored before the image is swapped, so Printout reads the
					 // picture now shown.
					 pict_btn.setText(iphone_path +"/"+fileArray[center_pict_x]);
					 // removeAll before add leaves a single image child on pict_btn, and validate
					 // lays out the new one.
					 pict_btn.removeAll();
					 pict_btn.add(ZoomImg);
				     pict_btn.validate();
					 System.out.println("test1");

				}
			});

			control_btn2.addActionListener(this);
			control_btn2.setFont(new Font("", Font.BOLD,50));  // フォントの設定
			control_btn2.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					center_pict_x--;
					// Back wrap: from index 0 it drops to -1, thumbnail 0 turns white and the
					// index jumps to the last file; otherwise the thumbnail just left is at index
					// + 1.
					if(center_pict_x == -1){
						 small_btn[center_pict_x+1].setBorder(new LineBorder(Color.white,2));
						 center_pict_x = fileArray.length-1;
					}else{
						 small_btn[center_pict_x+1].setBorder(new LineBorder(Color.white,2));
					}

					 small_btn[center_pict_x].setBorder(new LineBorder(Color.orange,10));
					 view = scrollpane.getViewport();
					 // The back step always scrolls to index * 150, with no screen-width check.
					 view.setViewPosition(new Point(center_pict_x *  150,0));
					 Zoom ZoomImg = new Zoom(new ImageIcon(iphone_path +"/"+fileArray[center_pict_x]),0,0, rect.height - 250, rect.height - 250);
					 pict_btn.setText(iphone_path +"/"+fileArray[center_pict_x]);
					 pict_btn.removeAll();
					 pict_btn.add(ZoomImg);
				     pict_btn.validate();
					 System.out.println("test2");
				}
			});
			print.setFont(new Font("", Font.BOLD,30));
			// As with the arrow buttons, the frame's own handler ignores this source, and the
			// anonymous listener opens the print window.
			print.addActionListener(this);
			print.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Printout prints whatever path is held in pict_btn's text. A thumbnail click,
					// the arrow buttons and the keys set that text to the picture they show.
					new Printout(pict_btn);
				}
			});
			// Both widths follow the file count at 150 pixels per thumbnail, so 10 files make them
			// 1500 wide; the pane is 190 high, 40 more than the strip's 150.
			scrollpane.setPreferredSize(new Dimension(fileArray.length * 150,190));
			picts_panel.setPreferredSize(new Dimension(fileArray.length * 150,150));
			picts_panel.setAlignmentX(LEFT_ALIGNMENT);
			scrollpane.setViewportView(picts_panel);

			ImageIcon icon = new ImageIcon("./resource/img/hana.jpg");

			 //起動アイコンを設定
			setIconImage(icon.getImage());
			add(control_pane, BorderLayout.EAST);
			add(scrollpane, BorderLayout.NORTH);
			add(pict_btn, BorderLayout.CENTER);

			// The frame fills the usable screen area, and closing it ends the program.
			setBounds(rect);
			setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			setVisible(true);

	}
	public static void main(String[] args) {
		// Builds the frame on the event dispatch thread, where Swing components are meant to be
		// created.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
					try {
						new Screen_shot();
					} catch (IOException e) {
						e.printStackTrace();
					}

			}
		});
	}
	/**
	 * Finds the clicked thumbnail by reference, shows its image large, keeps its path in pict_btn's
	 * text and moves center_pict_x and the orange border to it.
	 */
	public void actionPerformed(ActionEvent actionevent) {
		for(int i=0; i < fileArray.length; i++){
			if (actionevent.getSource() == small_btn[i])
			{
		// クリックされたﾎﾞﾀﾝより画像を変える
				Zoom ZoomImg = new Zoom(new ImageIcon(iphone_path +"/"+fileArray[i]),0,0, rect.height - 250, rect.height - 250);
				pict_btn.setText(iphone_path +"/"+fileArray[i]);
				// The old thumbnail is cleared before center_pict_x changes, because the index is
				// what locates it.
				small_btn[center_pict_x].setBorder(new LineBorder(Color.white,2));
				center_pict_x = i;
				small_btn[center_pict_x].setBorder(new LineBorder(Color.orange,10));
				pict_btn.removeAll();
				pict_btn.add(ZoomImg);
				pict_btn.validate();
				setVisible(true);
			}
		}
	}
	public void mouseClicked(MouseEvent mouseevent) {
			SwingUtilities.isRightMouseButton(mouseevent);
	}
	public void mouseEntered(MouseEvent mouseevent) { /*　未使用　*/ }
	public void mouseExited(MouseEvent mouseevent) { /*　未使用　*/ }
	public void mousePressed(MouseEvent mouseevent) { /*　未使用　*/ }
	public void mouseReleased(MouseEvent mouseevent) { /*　未使用　*/ }
	public void keyPressed(KeyEvent event){ /*　未使用　*/ }
	public void keyTyped(KeyEvent event){ /*　未使用　*/ }

	/**
	 * Steps through the pictures by typed character, read through getKeyText as if it were a key
	 * code. Typing 3 passes 0x33, whose text is 3, and Enter passes 10, whose text is Enter; plus
	 * and star pass 0x2B and 0x2A, which have no key name and come back as the unknown-code texts
	 * tested here.
	 */
	public void keyReleased(KeyEvent event){
		System.out.println("aaaaaaaaaaaaa");
		// Characters 3, 6, 9, period, Enter, plus, star and slash step forward, with the same wrap
		// rules as the → button.
		if(KeyEvent.getKeyText(event.getKeyChar()).equals(String.valueOf(3))
                || KeyEvent.getKeyText(event.getKeyChar()).equals(String.valueOf(6))
                || KeyEvent.getKeyText(event.getKeyChar()).equals(String.valueOf(9))
                || KeyEvent.getKeyText(event.getKeyChar()).equals("Period")
                || KeyEvent.getKeyText(event.getKeyChar()).equals("Enter")
                ||KeyEvent.getKeyText(event.getKeyChar()).equals("Unknown keyCode: 0x2b")
                || KeyEvent.getKeyText(event.getKeyChar()).equals("Unknown keyCode: 0x2a")
			 	|| KeyEvent.getKeyText(event.getKeyChar()).equals("Slash")){
			System.out.println("aaaaaaaaaaaaa");
			center_pict_x++;
			if(center_pict_x == fileArray.length){
				 small_btn[center_pict_x-1].setBorder(new LineBorder(Color.white,2));
				 center_pict_x = 0;
			 }
			if(center_pict_x != 0){
				small_btn[center_pict_x-1].setBorder(new LineBorder(Color.white,2));
			}
			 view = scrollpane.getViewport();
			 // Unlike the → button, this scroll has no screen-width check.
			 view.setViewPosition(new Point(center_pict_x *  150,0));

			 small_btn[center_pict_x].setBorder(new LineBorder(Color.orange,10));
			 Zoom ZoomImg = new Zoom(new ImageIcon(iphone_path +"/"+fileArray[center_pict_x]),0,0, rect.height - 250, rect.height - 250);
			 pict_btn.setText(iphone_path +"/"+fileArray[center_pict_x]);
			 pict_btn.removeAll();
			 pict_btn.add(ZoomImg);
		     pict_btn.validate();
			 System.out.println("left");
		}
		// Characters 0, 1, 2, 4, 5, 7, 8 and slash step back, with the same wrap rules as the ←
		// button.
		if(KeyEvent.getKeyText(event.getKeyChar()).equals(String.valueOf(0))
                || KeyEvent.getKeyText(event.getKeyChar()).equals(String.valueOf(1))
                || KeyEvent.getKeyText(event.getKeyChar()).equals(String.valueOf(2))
                || KeyEvent.getKeyText(event.getKeyChar()).equals(String.valueOf(4))
                || KeyEvent.getKeyText(event.getKeyChar()).equals(String.valueOf(5))
                || KeyEvent.getKeyText(event.getKeyChar()).equals(String.valueOf(7))
                || KeyEvent.getKeyText(event.getKeyChar()).equals(String.valueOf(8))
			 	|| KeyEvent.getKeyText(event.getKeyChar()).equals("Slash")){
			center_pict_x--;
			if(center_pict_x == -1){
				 small_btn[center_pict_x+1].setBorder(new LineBorder(Color.white,2));
				 center_pict_x = fileArray.length-1;
			}else{
				 small_btn[center_pict_x+1].setBorder(new LineBorder(Color.white,2));
			}
			small_btn[center_pict_x].setBorder(new LineBorder(Color.orange,10));
			view = scrollpane.getViewport();
			view.setViewPosition(new Point(center_pict_x *  150,0));
			Zoom ZoomImg = new Zoom(new ImageIcon(iphone_path +"/"+fileArray[center_pict_x]),0,0, rect.height - 250, rect.height - 250);
			pict_btn.setText(iphone_path +"/"+fileArray[center_pict_x]);
			pict_btn.removeAll();
			pict_btn.add(ZoomImg);
			pict_btn.validate();
			System.out.println("test2");
		}
	}
}
