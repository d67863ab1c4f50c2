package com.jidesoft.app.framework.wizard;

import com.jidesoft.dialog.PageEvent;
import com.jidesoft.dialog.PageListener;
import com.jidesoft.wizard.DefaultWizardPage;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * {@code JDAFWizardPage} is the base {@code JComponent} for the wizard pages
 * used to create a new JDAF Application. Each concrete page is tied to one or
 * more aspects of the new application: application type, guidelines, UI
 * options, etc.
 *
 * @see JDAFApplicationWizard
 * @see DefaultWizardPage
 */
public abstract class JDAFWizardPage extends DefaultWizardPage
{
	private static final long			serialVersionUID	= 1L;
	static int							sharedFlag			= 0;
	private BooleanComponentList		booleanComponents	= new BooleanComponentList();
	private JDAFApplicationWizard		application;
	private int							selectedStepIndex;

	/**
	 * Instantiates a new JDAF wizard page.
	 *
	 * @param title the page title
	 * @param desc the page description
	 * @param application the parent wizard
	 * @param stepIndex the step index
	 */
	public JDAFWizardPage(String title, String desc,
			JDAFApplicationWizard application, int stepIndex)
	{
		super(title, desc);

		this.application = application;
		this.selectedStepIndex = stepIndex;

		addPageListener(new PageListener()
		{
			@Override
			public void pageEventFired(PageEvent event)
			{
				// The event source is cast to JButton only for event id 3200; any other page event
				// leaves it untouched.
				JButton clicked = null;

				if (event.getID() == 3200)
				{
					clicked = (JButton) event.getSource();

					// Buttons with no name make this equals call throw, so every button that fires
					// id 3200 needs a name.
					String buttonName = clicked.getName();

					if (buttonName.equals("NEXT") || buttonName.equals("FINISH"))
					{
						// Allow closing the dialog when the user presses the
						// "Next" or "Finish" button
						setAllowClosing(true);

						// Runs after closing is allowed, so a subclass that needs to veto closing
						// must call setAllowClosing(false) itself inside commitSettings.
						commitSettings(JDAFWizardPage.this.application);
					}
				}
			}
		});
	}

	/**
	 * Returns the {@code JFrame} window that this wizard page is in.
	 *
	 * @return the {@code JFrame} window that this wizard page is in
	 */
	public JFrame getWindow()
	{
		// Throws ClassCastException when the top-level ancestor is a dialog or applet, and returns
		// null before the page is added to a window.
		return (JFrame) this.getTopLevelAncestor();
	}

	/**
	 * Gets the steps for this wizard page.
	 *
	 * @return the wizard steps
	 */
	public List getSteps()
	{
		// A new list is built on every call, so callers may change it without affecting other
		// pages; the order matches the step indexes passed to the constructor.
		ArrayList list = new ArrayList();
		list.add("Application Type");
		list.add("Application Guidelines");
		list.add("User Interface Settings");
		list.add("Code Generation Options");

		return list;
	}

	/**
	 * Gets the selected step index.
	 *
	 * @return the selected step index
	 */
	public int getSelectedStepIndex()
	{
		return selectedStepIndex;
	}

	/**
	 * Gets the boolean component list.
	 *
	 * @return the boolean component list
	 */
	public BooleanComponentList getBooleanComponents()
	{
		return booleanComponents;
	}

	/**
	 * Gets the parent application wizard.
	 *
	 * @return the parent application wizard
	 */
	public JDAFApplicationWizard getApplication()
	{
		return application;
	}

	/**
	 * Shows the border.
	 *
	 * @param component the component to apply the border to
	 */
	protected void showBorder(JComponent component)
	{
		Border existing = component.getBorder();
		if (existing != null)
		{
			// The line border wraps outside the existing one, so repeated calls keep stacking
			// black lines around the component.
			component.setBorder(new CompoundBorder(BorderFactory.createLineBorder(Color.BLACK), component.getBorder()));
		}
		else
		{
			component.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		}
	}

	/**
	 * Commit the settings to the parent wizard.
	 *
	 * @param application the parent wizard
	 */
	public abstract void commitSettings(JDAFApplicationWizard application);

	/**
	 * A simple horizontal panel with BoxLayout and border capability.
	 */
	public static class HorizontalPanel extends JPanel
	{
		private static final long	serialVersionUID	= 7389934238779064233L;

		/**
		 * Instantiates a new horizontal panel.
		 */
		public HorizontalPanel()
		{
			this(null);
		}

		/**
		 * Instantiates a new horizontal panel.
		 *
		 * @param border the title to give the border.
		 */
		public HorizontalPanel(String border)
		{
			setAlignmentY(Component.TOP_ALIGNMENT);
			setAlignmentX(Component.LEFT_ALIGNMENT);
			setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

			if (border != null)
			{
				// The titled border draws only its title over an empty border, and the extra 5
				// pixels on the left push the contents in under it.
				setBorder(new CompoundBorder(new TitledBorder(new EmptyBorder(0, 0, 0, 0), border), BorderFactory
						.createEmptyBorder(0, 5, 0, 0)));
			}
		}

		/**
		 * Indent this panel.
		 */
		protected void indent()
		{
			indent(10);
		}

		/**
		 * Indent this panel with given indent depth.
		 * 
		 * @param indentDepth the indent depth
		 */
		protected void indent(int indentDepth)
		{
			// Replaces any titled border set by the constructor, so an indented panel loses its
			// title.
			setBorder(BorderFactory.createEmptyBorder(0, indentDepth, 0, 0));
		}

		/**
		 * Adds some space between the last and next component.
		 *
		 * @param space the space in pixels
		 */
		public void addSpace(int space)
		{
			add(Box.createRigidArea(new Dimension(space, 0)));
		}
	}

	/**
	 * A simple vertical panel with BoxLayout and border capability.
	 */
	public static class VerticalPanel extends JPanel
	{
		private static final long	serialVersionUID	= 8606172954619008654L;

		/**
		 * Instantiates a new vertical panel.
		 */
		public VerticalPanel()
		{
			this(null);
		}

		/**
		 * Instantiates a new vertical panel.
		 *
		 * @param border the title to give the border.
		 */
		public VerticalPanel(String border)
		{
			setAlignmentY(Component.TOP_ALIGNMENT);
			setAlignmentX(Component.LEFT_ALIGNMENT);
			setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

			if (border != null)
			{
				// The titled border draws only its title over an empty border, and the extra 5
				// pixels on the left push the contents in under it.
				setBorder(new CompoundBorder(new TitledBorder(new EmptyBorder(0, 0, 0, 0), border), BorderFactory
						.createEmptyBorder(0, 5, 0, 0)));
			}
		}

		/**
		 * Indent this panel.
		 */
		protected void indent()
		{
			indent(10);
		}

		/**
		 * Indent this panel with given indent depth.
		 *
		 * @param indentDepth the indent depth
		 */
		protected void indent(int indentDepth)
		{
			// Replaces any titled border set by the constructor, so an indented panel loses its
			// title.
			setBorder(BorderFactory.createEmptyBorder(0, indentDepth, 0, 0));
		}

		/**
		 * Adds some space between the last and next component.
		 *
		 * @param space
		 *            the space in pixels
		 */
		public void addSpace(int space)
		{
			// The rigid area is zero wide and only adds vertical space, because this panel stacks
			// along the Y axis.
			add(Box.createRigidArea(new Dimension(0, space)));
		}
	}
}
