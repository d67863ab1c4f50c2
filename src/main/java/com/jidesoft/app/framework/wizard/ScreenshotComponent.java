package com.jidesoft.app.framework.wizard;

import com.jidesoft.icons.IconsFactory;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.border.Border;

/**
 * A custom {@code JComponent} that displays the various wireframe screenshot
 * images for a JDAF Application based on the users chosen settings for
 * windowing type, docking, etc.
 */
public class ScreenshotComponent extends JComponent implements JDAFWizardConstants
{
	private static final long serialVersionUID = 8780328409503916812L;
	/**
	 * Order sets the index used by getImageSuffix, the bounds array and the painting order; even
	 * indexes sit at the top and odd ones drop lower.
	 */
	private static String[] screenshotNames =
	{
			"javacp", "mac_os_x", "gnome", "windows"
	};
	private Map screenshotLabels;
	private Rectangle[] screenshotBounds;
	private JLabel selectedLabel;
	private int selectedIndex;
	private Rectangle selectedBounds;
	private boolean useOSDefault;
	private String windowingType;
	private boolean docking;
	private boolean windowsMDI;

	/**
	 * Creates a new {@code ScreenshotComponent}.
	 */
	public ScreenshotComponent()
	{
		this.setOpaque(true);

		this.useOSDefault = true;
		this.windowingType = "OS Default";

		//
		// Setup labels, one for each screenshot
		//
		this.screenshotLabels = new LinkedHashMap();
		// Runs while selectedIndex is still 0, so the first screenshot starts out selected until
		// the mouse first moves.
		this.layoutLabels();

		//
		// Compute the bounds of each screenshot
		//
		this.screenshotBounds = this.computeBounds();

		this.addMouseMotionListener(new MouseMotionAdapter()
		{
			public void mouseMoved(MouseEvent event)
			{
				if (ScreenshotComponent.this.useOSDefault)
				{
					ScreenshotComponent.this.updateHover(event.getPoint());
				}
			}
		});

		this.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent event)
			{
				if (event.getClickCount() >= 2)
				{
					showEnlarged(event.getPoint());
				}
			}

		});

		this.setAlignmentX(JComponent.LEFT_ALIGNMENT);
		this.setAlignmentY(JComponent.TOP_ALIGNMENT);
	}

	/**
	 * Sets the border.
	 *
	 * @param border the border
	 */
	@Override
	public void setBorder(Border border)
	{
		super.setBorder(border);
		this.layoutLabels();
		// Bounds depend on the insets, so they are rebuilt whenever the border changes.
		this.screenshotBounds = this.computeBounds();
	}

	/**
	 * Layout the screenshots based on the windowing type and other settings.
	 */
	private void layoutLabels()
	{
		// Labels are rebuilt from scratch so that new icons for changed settings replace the old
		// ones; the LinkedHashMap keeps them in screenshotNames order.
		this.screenshotLabels.clear();

		ImageIcon icon;
		JLabel label;
		Dimension dim;

		int x = 0;

		for (int i = 0; i < screenshotNames.length; i++)
		{
			icon = this.loadScaledIcon(i);
			label = new JLabel(icon);
			dim = new Dimension(icon.getIconWidth(), icon.getIconHeight());
			label.setSize(dim);

			if (i % 2 == 0)
			{
				label.setLocation(x, 0);
			}
			else
			{
				// Odd screenshots are dropped by a quarter of their height, giving a staggered
				// row; for a 200 pixel high icon that is 50 pixels.
				label.setLocation(x, (int) (dim.height / 4d));
			}

			// Each screenshot starts about a quarter of an icon width after the previous one, so
			// they overlap; with a 390 pixel wide icon x steps by 100.
			x += (dim.width / 3.9);

			this.screenshotLabels.put(screenshotNames[i], label);
		}

		// Keeps the hover highlight on the same slot after a rebuild, since the old label objects
		// are discarded.
		this.selectedLabel = this.selectedIndex == -1 ? null : (JLabel) this.screenshotLabels
				.get(screenshotNames[this.selectedIndex]);
	}

	/**
	 * Gets the image filename suffix based on the users selected windowing type
	 * and other settings.
	 *
	 * @param index the index of the desired image
	 * @return the image suffix for the given image index, or null for an
	 *         unknown index
	 */
	private String getImageSuffix(int index)
	{
		String base = null;

		switch (index)
		{
			case 0:
			{
				// Java cross-platform screenshot
				base = this.windowingType.equals("OS Default") ? "_sdi" : "_tdi";
				break;
			}
			case 1:
			{
				// Mac OS X screenshot
				base = this.windowingType.equals("OS Default") ? "_sdi" : "_tdi";
				break;
			}
			case 2:
			{
				// Gnome screenshot
				base = this.windowingType.equals("OS Default") ? "_sdi" : "_tdi";
				break;
			}
			case 3:
			{
				// Windows screenshot
				if (this.windowsMDI)
				{
					// This is a special case with MDI selected in Windows L&F
					base = "_mdi";
				}
				else
				{
					// Default Windows
					base = this.windowingType.equals("OS Default") ? "_sdi" : "_tdi";
				}
				break;
			}
			default:
			{
				return base;
			}
		}

		// Docking appends a second suffix, for example "_tdi_dock" or "_mdi_dock"; an unknown
		// index returns null before this line.
		return base + (this.docking ? "_dock" : "");
	}

	/**
	 * Computes the bounds of the screenshots.
	 *
	 * @return the bounds of the screenshots
	 */
	private Rectangle[] computeBounds()
	{
		Rectangle[] bounds = new Rectangle[this.screenshotLabels.size()];
		Insets insets = this.getInsets();
		// Every slot is as wide as half the first scaled image (width / 4 * 2, using integer
		// division); a 400 pixel image gives 200 pixel slots. The height is fixed at 200 whatever
		// the image size.
		int bWidth = ((JLabel) this.screenshotLabels.get("javacp")).getWidth() / screenshotNames.length * 2;
		int bHeight = 200;
		int bX = insets.left;
		int bY = insets.top;

		for (int i = 0; i < bounds.length; i++)
		{
			bounds[i] = new Rectangle(bX, bY, bWidth, bHeight);
			// Hit areas are laid side by side and do not follow the overlapping label positions,
			// so a hover picks a slot rather than the exact image under the mouse.
			bX += bWidth;
		}

		return bounds;
	}

	/**
	 * Returns the monitor type selected based on the provided {@code Point} on
	 * the parent {@code ScreenshotComponent}, or -1 if none was selected.
	 *
	 * @param point the {@code Point} on the parent {@code ScreenshotComponent}
	 * @return the index of the selected monitor, or -1 if none was selected
	 */
	private int indexAt(Point point)
	{

		for (int i = 0; i < this.screenshotBounds.length; i++)
		{
			if (this.screenshotBounds[i].contains(point))
			{
				// Hit testing also records the selection as a side effect, so hovering and
				// double-clicking both change selectedIndex.
				this.selectedBounds = this.screenshotBounds[i];
				this.selectedIndex = i;

				return i;
			}
		}

		this.selectedIndex = -1;
		this.selectedBounds = null;

		return -1;
	}

	/**
	 * Sets whether to use the OS Default screenshot.
	 *
	 * @param useDefault true to use the OS Default screenshot
	 */
	public void setUseOSDefault(boolean useDefault)
	{
		this.useOSDefault = useDefault;
	}

	/**
	 * Sets whether to use docking in the screenshots.
	 *
	 * @param docking true to use docking
	 */
	public void setDocking(boolean docking)
	{
		this.docking = docking;

		// The new labels are not repainted here; the change shows on the next repaint.
		this.layoutLabels();
	}

	/**
	 * Sets whether to use Windows MDI in the screenshots.
	 *
	 * @param mdi true to use Windows MDI in the screenshots
	 */
	public void setWindowsMDI(boolean mdi)
	{
		this.windowsMDI = mdi;

		this.layoutLabels();
	}

	/**
	 * Sets the windowing type.
	 *
	 * @param type the windowing type
	 */
	public void setWindowingType(String type)
	{
		this.windowingType = type;

		this.layoutLabels();
	}

	/**
	 * Update hover based on the provided {@code Point} on the parent
	 * {@code ScreenshotComponent}.
	 *
	 * @param point the {@code Point} on the parent {@code ScreenshotComponent}
	 */
	private void updateHover(Point point)
	{
		int index = this.indexAt(point);

		if (index != -1)
		{
			JLabel hoverLabel = (JLabel) this.screenshotLabels.get(screenshotNames[index]);

			if (this.selectedLabel != hoverLabel)
			{
				this.selectedLabel = hoverLabel;
				this.repaint();
			}
		}
		else
		{
			if (this.selectedLabel == null)
			{
				return;
			}

			this.selectedLabel = null;
			this.repaint();
		}
	}

	/**
	 * Show enlarged, full screenshot based on the provided {@code Point} on the
	 * parent {@code ScreenshotComponent}.
	 *
	 * @param point the {@code Point} on the parent {@code ScreenshotComponent}
	 */
	private void showEnlarged(Point point)
	{
		int index = this.indexAt(point);

		if (index != -1)
		{
			ImageIcon icon = this.loadFullIcon(index);
			JLabel label = new JLabel(icon);
			label.addMouseListener(new MouseAdapter()
			{
				public void mouseClicked(MouseEvent event)
				{
					JComponent c = (JComponent) event.getComponent();
					JDialog dialog = (JDialog) c.getTopLevelAncestor();
					dialog.dispose();
				}
			});
			// Throws ClassCastException if this component is not inside a JFrame.
			JDialog dialog = new JDialog((JFrame) this.getTopLevelAncestor(), "JDAF");
			dialog.setUndecorated(true);
			dialog.setSize(icon.getIconWidth(), icon.getIconHeight());
			dialog.getContentPane().setLayout(new BorderLayout());
			dialog.getContentPane().add(label);
			// A null argument centres the undecorated dialog on the screen; a click anywhere on
			// the image closes it.
			dialog.setLocationRelativeTo(null);
			dialog.setVisible(true);
		}
	}

	/**
	 * Load a scaled version of the image icon based on the given image index.
	 *
	 * @param index the index of the screenshot
	 * @return the image icon
	 */
	private ImageIcon loadScaledIcon(int index)
	{
		String suffix = this.getImageSuffix(index);
		String imageRelativePath = "images/screenshots_scaled/" + screenshotNames[index] + suffix + ".png";
		return IconsFactory.getImageIcon(this.getClass(), imageRelativePath);
	}

	/**
	 * Load a full version of the image icon based on the given image index.
	 *
	 * @param index the index of the screenshot
	 * @return the image icon
	 */
	private ImageIcon loadFullIcon(int index)
	{
		String suffix = this.getImageSuffix(index);
		String imageRelativePath = "images/screenshots/" + screenshotNames[index] + suffix + ".png";
		return IconsFactory.getImageIcon(this.getClass(), imageRelativePath);
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		Insets insets = this.getInsets();
		JLabel label;
		Image image;

		if (this.isOpaque())
		{
			g.setColor(this.getBackground());
			g.fillRect(0, 0, this.getWidth(), this.getHeight());
		}

		// With the OS default turned off only the first screenshot is drawn, roughly centred and
		// moved 20 pixels to the left; hovering is also disabled in this state.
		if (!this.useOSDefault)
		{
			label = (JLabel) this.screenshotLabels.get(screenshotNames[0]);
			image = ((ImageIcon) label.getIcon()).getImage();
			g.drawImage(image, this.getWidth() / 2 - label.getWidth() / 2 - 20 + insets.left, insets.top, this);
			return;
		}

		//
		// Paint in reverse order, so that the first screenshots end up on top
		//
		for (int i = screenshotNames.length - 1; i >= 0; i--)
		{
			label = (JLabel) this.screenshotLabels.get(screenshotNames[i]);

			if (label == this.selectedLabel)
			{
				//
				// We'll paint the selected label at the end, as it needs to be
				// on top of all of the others
				//
				continue;
			}

			image = ((ImageIcon) label.getIcon()).getImage();

			//
			// The images are painted 2 pixels below the label's location
			//
			g.drawImage(
					image,
					label.getX() + insets.left,
					label.getY() + insets.top + 2,
					this);
		}

		if (this.selectedLabel != null)
		{
			// Paint the selected label on top of the others
			image = ((ImageIcon) this.selectedLabel.getIcon()).getImage();

			g.drawImage(
					image,
					this.selectedLabel.getX() + insets.left,
					this.selectedLabel.getY() + insets.top + 2,
					this);
		}
	}
}
