/*
 * Opens a small always-on-top window that lists the print services able to take a PNG stream on A4
 * paper with two copies, next to a print button and a cancel button. The print button reads the
 * given button's text as a file path and passes it to printout. printout opens that file, repeats
 * the service lookup into the shared static services array, picks a service by exact name and
 * sends the stream to it as a PNG job with the same attributes. Cancel only disposes this window.
 */
package screen_shot;

import java.awt.Choice;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.MediaSizeName;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Printout {

	/**
	 * Both the constructor and printout fill this, each overwriting it with a fresh lookup, so the
	 * latest call decides its contents.
	 */
	static PrintService[] services = null; //PrintService型の変数の宣言

	public Printout(final JButton pict_btn){
		final JFrame frame = new JFrame();

		Choice c1=new Choice();          // 選択リスト版
		c1.setPreferredSize(new Dimension(50,130));
		c1.setFont(new Font("", Font.BOLD,50));  // フォントの設定

		JPanel panel=new JPanel(new GridLayout(3,1));

		JLabel m_ans = new JLabel("プリンタの種類");

		//アプリが印刷できるデータ種類
		DocFlavor flavor = DocFlavor.INPUT_STREAM.PNG;
		//印刷環境
		PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
		aset.add(MediaSizeName.ISO_A4);  // ページサイズをA4に指定
		aset.add(new Copies(2));  // コピー枚数を指定
		// Only services that can print a PNG input stream with A4 and two copies are returned, so
		// the array can be empty and the choice box then shows nothing.
		services = PrintServiceLookup.lookupPrintServices(flavor, aset);

		System.out.println("プリンタ件数:"+services.length);

		// Each service name becomes one entry, in lookup order; printout picks its own service by
		// name and does not take it from this list.
		for (int i = 0; i < services.length; i++) {
			c1.add(services[i].getName());		//選択リスト版
		}

		panel.add(c1);
		JButton button = new JButton("印刷");
		button.setFont(new Font("", Font.BOLD,50));
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The text is read when the button is pressed, not when the window opens, so a
				// path set on pict_btn later is picked up.
				printout(pict_btn.getText());
			}
		});
		panel.add(button);
		JButton button2 = new JButton("キャンセル");
		button2.setFont(new Font("", Font.BOLD,50));
		button2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Disposes only this window; the frame that owns pict_btn stays open.
				frame.dispose();
			}
		});
		panel.add(button2);
		ImageIcon icon = new ImageIcon("./resource/img/hana.jpg");
		frame.setIconImage(icon.getImage());
		frame.setAlwaysOnTop(true);
		frame.add(panel);
		frame.setSize(700, 400);
		frame.setVisible(true);

	}


	public static void main(String args[]) {
		new Printout(new JButton("C:/WorkSpace_pict/ScreenShot20111226_/resource/img/1"));
	}


	/**
	 * Prints the file at picture_path on the service with the wanted name; when the file or that
	 * service is missing it only writes log output.
	 */
	public static void printout(String picture_path){
		FileInputStream picture_stream = null;

		try {
			picture_stream = new FileInputStream(picture_path);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// A path that cannot be opened leaves picture_stream null, so the error is printed and the
		// method returns without printing.
		if(picture_stream == null){
			return;
		}

		//アプリが印刷できるデータ種類
		DocFlavor flavor = DocFlavor.INPUT_STREAM.PNG;
		//印刷環境
		PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
		aset.add(MediaSizeName.ISO_A4);  // ページサイズをA4に指定
		aset.add(new Copies(2));  // コピー枚数を指定
		services = PrintServiceLookup.lookupPrintServices(flavor, aset);

		System.out.println("プリンタ件数:"+services.length);

		for (int i = 0; i < services.length; i++) {
			System.out.println(services[i].getName());

		}

		// PrimoPDFのプリンタを探す
		int primoIdx = -1;
		// Scans every service and keeps the last index whose name equals the literal, so with
		// duplicate names the later one is used; -1 means none matched.
		for (int i = 0; i < services.length; i++) {
			if("PrimoPDF".equals(services[i].getName())){
				primoIdx = i;
			}
		}

		//PrintServiceが取り出せたかで条件分岐
		if (services.length > 0 && primoIdx >= 0) {
		//印刷ジョブの作成
			Doc myDoc = new SimpleDoc(picture_stream, flavor, null);
		// The doc carries no attributes of its own; the A4 and copy settings reach the job through
		// the print call below.
		DocPrintJob job = services[primoIdx].createPrintJob();
		try {
			job.print(myDoc,aset);  //printメソッドで印刷処理を行う。
		} catch (PrintException pe) {
			pe.printStackTrace();         //例外処理
		}
		}
		try {
			// The close runs whether or not a job was made, so a stream opened for a path with no
			// matching service is still released.
			picture_stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
