package screen_shot;

import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Paints the icon's image scaled into the rectangle x, y, w, h. The button that holds it lays it
 * out over its whole area, so the drawing sets the picture's size.
 */
public class Zoom extends JPanel {
	ImageIcon icon;
	int x;
	int y;
	int w;
	int h;

	public Zoom(ImageIcon icon, int x, int y, int w, int h){
		this.icon = icon;
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}

	protected void paintComponent(Graphics g){
		super.paintComponent(g);
		// Passing this as observer repaints the panel as more of the image loads; the image is
		// stretched to w by h.
		g.drawImage(icon.getImage(), x, y, w, h, this);
	}
}
