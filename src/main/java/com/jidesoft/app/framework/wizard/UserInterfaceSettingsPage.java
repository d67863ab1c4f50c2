/*
 * Builds the wizard page where the user picks user-interface options for the generated
 * application: one general options list plus one BooleanComponentList per platform, each platform
 * shown in its own collapsible pane. initContentPane stacks the panes in a scrolling box
 * container, and PaneGroup listens to them so that expanding one collapses others. In mode 0 a
 * page listener compares the code generator's "Windows MDI" setting with the variant last used to
 * build the Windows XP pane and, when they differ, rebuilds that pane while keeping its expanded
 * state. commitSettings copies the lists' properties into the code generator and picks the next
 * page.
 */
package com.jidesoft.app.framework.wizard;

import com.jidesoft.dialog.PageEvent;
import com.jidesoft.dialog.PageListener;
import com.jidesoft.icons.IconsFactory;
import com.jidesoft.pane.CollapsiblePane;
import com.jidesoft.pane.event.CollapsiblePaneAdapter;
import com.jidesoft.pane.event.CollapsiblePaneEvent;
import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.utils.SystemInfo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JToggleButton;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class UserInterfaceSettingsPage
	extends JDAFWizardPage
	implements JDAFWizardConstants
{
	private static final long serialVersionUID = 1L;
	
	// Note: Each "platform" (Java CP, Mac OSX, etc.) has its own set of components
	private Map componentLists;

	// Windows XP specific
	private boolean mdiEnabled = false;

	
	//
	// Constructor
	//

	public UserInterfaceSettingsPage(JDAFApplicationWizard ownerDialog, int pageID)	{
		super("Customize User Interface", "Customize default settings for the user interface", ownerDialog, pageID);

		// Initialize the component lists
		componentLists = new HashMap();
		// These four keys must match the names passed to getComponentList, and they are also the
		// keys under which commitSettings stores each platform's properties.
		componentLists.put("Java Cross-Platform", new BooleanComponentList());
		componentLists.put("Linux-Gnome", new BooleanComponentList());
		componentLists.put("Mac OS X", new BooleanComponentList());
		componentLists.put("Windows XP", new BooleanComponentList());
		
		// Keeps at most one of the panes expanded
		paneGroup = new PaneGroup();
		
		
		// Add a page listener
		if (JDAFApplicationWizard.mode == 0) {
			if (SystemInfo.isLinux() && !UIManager.getSystemLookAndFeelClassName().equals("javax.swing.plaf.metal.MetalLookAndFeel"))
				heightOffset = 40;
			
	 		// The listener reacts only when the stored MDI setting differs from mdiEnabled, which
	 		// newWindowsXPPanel updates each time it builds the Windows XP panel in mode 0.
	 		addPageListener(new PageListener() {		
				public void pageEventFired(PageEvent event)	{
					int mode = JDAFApplicationWizard.mode;
					
					// Determine if mdi value has changed
					String mdiStr = getApplication().getCodeGenerator().getApplicationPresentationSettings().getProperty("Windows MDI");
					boolean currentMDI = mdiStr.equals("true");
					// Outside mode 0, saveWPE keeps the MDI value, so the pane is simply expanded
					// below when MDI is "true".
					boolean saveWPE = currentMDI;

					if (mode == 0) {
						// Example: MDI was false when the pane was built and is now "true"; the
						// values differ, so the code goes on to rebuild the pane.
						if (currentMDI == mdiEnabled) {
							return;
						}
						
						// Save windows pane expansion value
						saveWPE = windowsXPPane.isExpanded();
					}

					if (mode == 0) {
						// Collapse pane
						if (saveWPE) {						
							try {
								windowsXPPane.setCollapsed(true);
							}
							catch (PropertyVetoException e) {}
						}
						
						// Remove Windows XP pane
						try {
							// Removing and re-adding creates a new pane whose content comes from
							// newWindowsXPPanel with the current MDI value; both calls use
							// panelContainer and glueComponent, so initContentPane must already
							// have run.
							removeWindowsXPPane();
							
							// Add Windows XP pane
							addWindowsXPPane();
						}
						catch (PropertyVetoException e) {}
					}
					
					// Expand pane (if neccessary)
					if (saveWPE) {					
						try {
							// windowsXPPane now refers to the newly added pane; expanding it goes
							// through PaneGroup.paneExpanding, which in mode 0 collapses any other
							// open pane.
							windowsXPPane.setCollapsed(false);
							windowsXPPane.getContentPane().revalidate();
						}
						catch (PropertyVetoException e) {}					
					}
				}
			});
		}		
	}
	

	//
	// Implement / Override
	//

	protected void initContentPane() {
		// General options that belong to no platform; commitSettings stores them through the
		// one-argument setUserInterfaceGeneralSettings.
		BooleanComponentList bcl = getBooleanComponents();
		
		VerticalPanel vp = new VerticalPanel(); 
		
		// setCollapsed can throw PropertyVetoException; if it does, the rest of the page is
		// skipped and vp is never added to the wizard.
		try {
			// Change OS/platform defaults ?
			JCheckBox useDefaultPresentationSettings = bcl.addCheckBox("Change OS/Platform Defaults", vp); 
			useDefaultPresentationSettings.setText("Change OS/Platform Defaults"); 
			useDefaultPresentationSettings.setFont(useDefaultPresentationSettings.getFont().deriveFont(Font.BOLD)); 

			// Create panel container for collapsible panes			
			panelContainer = new JPanel();
			// Page-axis JideBoxLayout with a gap of 1; each pane is added as FLEXIBLE and the
			// trailing glue as VARY, so the glue takes the space left below the panes.
			panelContainer.setLayout(new JideBoxLayout(panelContainer, BoxLayout.PAGE_AXIS, 1));
			panelContainer.setPreferredSize(new Dimension(300, 260 + heightOffset));
			glueComponent = Box.createGlue();
			
			// Add java cp settings pane
			CollapsiblePane javaCPPane = new CollapsiblePane("Java Cross-Platform", IconsFactory.getImageIcon(this.getClass(), "images/java_badge.png"));
			// Every pane starts collapsed, so none is open when the page first shows.
			javaCPPane.setStyle(1);
			javaCPPane.setCollapsed(true);
			javaCPPane.setContentPane(newJavaCPPanel());
			panelContainer.add(javaCPPane, JideBoxLayout.FLEXIBLE);
			paneGroup.add(javaCPPane);
			
			// Add gnome settings pane
			CollapsiblePane gnomePane = new CollapsiblePane("Linux-Gnome", IconsFactory.getImageIcon(this.getClass(), "images/gnome_badge.png"));
			gnomePane.setStyle(1);
			gnomePane.setCollapsed(true);
			gnomePane.setContentPane(newLinuxGnomePanel());
			panelContainer.add(gnomePane, JideBoxLayout.FLEXIBLE);
			paneGroup.add(gnomePane);
			
			// Add mac os x settings pane
			CollapsiblePane macOSXPane = new CollapsiblePane("Mac OS X", IconsFactory.getImageIcon(this.getClass(), "images/mac_os_x_badge.png"));		
			macOSXPane.setStyle(1);
			macOSXPane.setCollapsed(true);
			macOSXPane.setContentPane(newMacOSXPanel());
			panelContainer.add(macOSXPane, JideBoxLayout.FLEXIBLE);
			paneGroup.add(macOSXPane);
			
			// Add windows xp settings pane
			addWindowsXPPane();
			
			// Add panel container to page
			JPanel paneWrapperPanel = new HorizontalPanel();
			// addWindowsXPPane has already added the glue; adding the same component to the same
			// container again moves it, so it stays the last child.
			panelContainer.add(glueComponent, JideBoxLayout.VARY);
			paneWrapperPanel.add(new JScrollPane(panelContainer));
			vp.add(paneWrapperPanel);

			// Add space
			vp.addSpace(8); 
	
			// Add extras
			HorizontalPanel hp = new HorizontalPanel("Extras");
			
			JCheckBox addPreferencesPageModule = bcl.addCheckBox("Preferences", hp);
			addPreferencesPageModule.setText("Preferences");
			
			JCheckBox addSplashPageModule = bcl.addCheckBox("Splash Screen", hp);
			addSplashPageModule.setText("Splash Screen");
			
			vp.add(hp);
			
			// Add panels to wizard
			addComponent(vp);
		}
		catch (PropertyVetoException e) {
			// Print stack trace
			e.printStackTrace();
		}
	}

	
	/**
	 * Extra height added to the preferred heights of the pane container and of each platform
	 * panel; it becomes 40 only in mode 0 on Linux when the system look and feel is not Metal.
	 */
	private int heightOffset = 0;
	/**
	 * Replaced by a new pane each time addWindowsXPPane runs, so code must read this field rather
	 * than keep an older reference.
	 */
	private CollapsiblePane windowsXPPane;	
	private JPanel panelContainer;
	/**
	 * One glue component shared by all layout calls; addWindowsXPPane and removeWindowsXPPane move
	 * it so that it follows the last pane.
	 */
	private Component glueComponent;
	
	private PaneGroup paneGroup;
	/**
	 * Holds the platform panes and listens to each one so that expanding a pane can collapse the
	 * others.
	 */
	private class PaneGroup extends CollapsiblePaneAdapter {
		
		private List panes = new ArrayList();
		
		public PaneGroup() {
			
		}
		
		public void add(CollapsiblePane pane) {
			panes.add(pane);
			pane.addCollapsiblePaneListener(this);
		}
		
		public void remove(CollapsiblePane pane) {
			// Only drops the pane from the list; the listener registered in add remains on the
			// pane.
			panes.remove(pane);
		}
		
		public Iterator iterator() {
			return panes.iterator();
		}
		
		/**
		 * Called as a pane starts to expand. In mode 0 it collapses every other expanded pane; for
		 * example, with Gnome open, expanding Mac OS X collapses Gnome and leaves Mac OS X alone.
		 * In any other mode it collapses only the first pane in the list, whichever that is, and
		 * stops.
		 */
		public void paneExpanding(CollapsiblePaneEvent event) {
			int mode = JDAFApplicationWizard.mode;
			CollapsiblePane referencePane = (CollapsiblePane)event.getSource();
			
			// Collapse every other expanded pane
			Iterator paneIterator = iterator();
			while (paneIterator.hasNext()) {
				CollapsiblePane pane = (CollapsiblePane)paneIterator.next();
				
				if (mode == 0) {
					if (pane.isExpanded()) {
						if (pane != referencePane) {
							pane.collapse(true);						
						}
					}
				}
				else {
					pane.collapse(true);
					break;
				}
			}			
		}
	}
	
	/**
	 * Creates a fresh Windows XP pane, appends it, then adds the glue again so the glue ends up
	 * after it; panelContainer, glueComponent and paneGroup must exist first.
	 */
	private void addWindowsXPPane() throws PropertyVetoException {
		// Add windows xp settings pane
		windowsXPPane = new CollapsiblePane("Windows XP", IconsFactory.getImageIcon(this.getClass(), "images/windows_badge.png"));
		windowsXPPane.setStyle(1);
		windowsXPPane.setCollapsed(true);
		windowsXPPane.setContentPane(newWindowsXPPanel());
		panelContainer.add(windowsXPPane, JideBoxLayout.FLEXIBLE);	
		panelContainer.add(glueComponent, JideBoxLayout.VARY);		
		paneGroup.add(windowsXPPane);
	}
	
	/**
	 * Reverses addWindowsXPPane, taking the glue out as well; the next addWindowsXPPane puts it
	 * back, so the two calls run as a pair.
	 */
	private void removeWindowsXPPane() throws PropertyVetoException {
		// Remove windows pane
		panelContainer.remove(windowsXPPane);
		panelContainer.remove(glueComponent);		
		panelContainer.validate();
		paneGroup.remove(windowsXPPane);
	}	

	
	/**
	 * Fills the Java Cross-Platform list; the label strings are also the keys that
	 * addEnablerSynced and getButton look up, so they must match exactly.
	 */
	public JPanel newJavaCPPanel() {
		BooleanComponentList bcl = getComponentList("Java Cross-Platform");
		
		VerticalPanel vp = new VerticalPanel();
		vp.setBorder(new CompoundBorder(new LineBorder(Color.gray), new EmptyBorder(4, 10, 10, 10)));
		vp.setPreferredSize(new Dimension(100, 120 + heightOffset));
			
		HorizontalPanel hp1 = new HorizontalPanel();
		bcl.addCheckBox("Maximize Windows", hp1);
		hp1.addSpace(5);
		bcl.addCheckBox("Use Icons In Menus", hp1);
		vp.add(hp1);
			
		vp.addSpace(6);
		vp.add(new JSeparator(JSeparator.HORIZONTAL));

		HorizontalPanel hp2 = new HorizontalPanel();
		VerticalPanel vp2 = new VerticalPanel();
		JCheckBox useToolBars = bcl.addCheckBox("Use Tool Bars", vp2); 
		// Use Tool Bars starts checked; addEnablerSynced below is given it together with its five
		// dependents by label.
		useToolBars.setSelected(true);
		bcl.addCheckBox("Dockable", vp2);
		bcl.addCheckBox("Use JIDE Action Framework", vp2); 
		hp2.add(vp2);
		
		VerticalPanel vp3 = new VerticalPanel();
		bcl.addRadioButtons(
			new String [] {"Small Tool Bars", "Large Tool Bars", "Large Tool Bars with Text"}, vp3)[0].setSelected(true);
		hp2.add(vp3);

		vp.add(hp2);

		String [] useToolBarsDependents = new String [] {
			"Dockable", "Use JIDE Action Framework",
			"Small Tool Bars", "Large Tool Bars", "Large Tool Bars with Text" 
		};
		bcl.addEnablerSynced("Use Tool Bars", useToolBarsDependents);
		
		return vp;		
	}

	
	/**
	 * Same layout as the Java panel but without Use Icons In Menus, and with Large Tool Bars with
	 * Text selected by default.
	 */
	public JPanel newLinuxGnomePanel() {
		BooleanComponentList bcl = getComponentList("Linux-Gnome");
		
		VerticalPanel vp = new VerticalPanel();
		vp.setBorder(new CompoundBorder(new LineBorder(Color.gray), new EmptyBorder(4, 10, 10, 10)));
		vp.setPreferredSize(new Dimension(100, 120 + heightOffset));
			
		HorizontalPanel hp1 = new HorizontalPanel();
		bcl.addCheckBox("Maximize Windows", hp1);
		hp1.addSpace(5);
		vp.add(hp1);
			
		vp.addSpace(6);
		vp.add(new JSeparator(JSeparator.HORIZONTAL));

		HorizontalPanel hp2 = new HorizontalPanel();
		VerticalPanel vp2 = new VerticalPanel();
		JCheckBox useToolBars = bcl.addCheckBox("Use Tool Bars", vp2); 
		useToolBars.setSelected(true);
		bcl.addCheckBox("Dockable", vp2);
		bcl.addCheckBox("Use JIDE Action Framework", vp2); 
		hp2.add(vp2);
		
		VerticalPanel vp3 = new VerticalPanel();
		bcl.addRadioButtons(
			new String [] {"Small Tool Bars", "Large Tool Bars", "Large Tool Bars with Text"}, vp3)[2].setSelected(true);
		hp2.add(vp3);

		vp.add(hp2);

		String [] useToolBarsDependents = new String [] {
			"Dockable", "Use JIDE Action Framework",
			"Small Tool Bars", "Large Tool Bars", "Large Tool Bars with Text" 
		};
		bcl.addEnablerSynced("Use Tool Bars", useToolBarsDependents);
		
		return vp;
	}

	
	/**
	 * A window-style radio group defaulting to Normal plus a Use Native File Dialogs box that
	 * starts checked; its base height is 80 instead of 120.
	 */
	public JPanel newMacOSXPanel() {
		BooleanComponentList bcl = getComponentList("Mac OS X");
		
		VerticalPanel vp = new VerticalPanel();
		vp.setBorder(new CompoundBorder(new LineBorder(Color.gray), new EmptyBorder(4, 10, 10, 10)));
		vp.setPreferredSize(new Dimension(100, 80 + heightOffset));
			
		HorizontalPanel hp1 = new HorizontalPanel("Window Style");
		bcl.addRadioButtons(
			new String [] {"Normal", "Brushed Metal", "Brushed Metal, Rounded"}, 
			hp1)[0].setSelected(true);
		vp.add(hp1);
		
		vp.add(new JSeparator(JSeparator.HORIZONTAL));
			
		HorizontalPanel hp2 = new HorizontalPanel();
		hp2.addSpace(10);
		JCheckBox useNativeFileDialogs = bcl.addCheckBox("Use Native File Dialogs", hp2);	
		useNativeFileDialogs.setSelected(true);
		vp.add(hp2);

		return vp;
	}
	

	/**
	 * Builds the Windows XP content from the current "Windows MDI" setting. In mode 0 with MDI on
	 * it adds Maximize Main Window and Show Exit Dialog, sets a height of 125 plus offset and sets
	 * mdiEnabled; in mode 0 without MDI it uses 110 plus offset and clears mdiEnabled; outside
	 * mode 0 no preferred size is set and mdiEnabled is left unchanged.
	 */
	public JPanel newWindowsXPPanel() {
		int mode = JDAFApplicationWizard.mode;
		
		// Properties.get returns the stored value as an Object; only the exact string "true"
		// counts as MDI.
		boolean isMDI = getApplication().getCodeGenerator().getApplicationPresentationSettings().get("Windows MDI").equals("true");
		
		BooleanComponentList bcl = getComponentList("Windows XP");
		
		VerticalPanel vp = new VerticalPanel();
		vp.setBorder(new CompoundBorder(new LineBorder(Color.gray), new EmptyBorder(4, 10, 10, 10)));
		
		if (mode == 0 && isMDI) {
			vp.setPreferredSize(new Dimension(100, 125 + heightOffset));

			// Save mdi status
			mdiEnabled = true;			
			
			HorizontalPanel hp1 = new HorizontalPanel();
			bcl.addCheckBox("Maximize Windows", hp1);
			hp1.addSpace(5);
			JCheckBox maxMainWindow = bcl.addCheckBox("Maximize Main Window", hp1);
			maxMainWindow.setSelected(true);
			vp.add(hp1);
			
			vp.addSpace(5);

			// Add exit and icons checkboxes
			HorizontalPanel hp1a = new HorizontalPanel();
			JCheckBox showExitDialog = bcl.addCheckBox("Show Exit Dialog", hp1a);
			showExitDialog.setSelected(true);
			hp1a.addSpace(15);
			JCheckBox useIconsInMenus = bcl.addCheckBox("Use Icons In Menus", hp1a);
			useIconsInMenus.setSelected(false);			
			vp.add(hp1a);
			
			vp.addSpace(6);
		}
		else {
			if (mode == 0) {  
				vp.setPreferredSize(new Dimension(100, 110 + heightOffset));
				// Clearing the flag here means a later switch to MDI is seen by the page listener
				// as a change.
				mdiEnabled = false;				
			}
			
			HorizontalPanel hp1 = new HorizontalPanel();
			
			// Add only maximize windows and icons checkboxes
			bcl.addCheckBox("Maximize Windows", hp1);
			
			hp1.addSpace(4);
			
			JCheckBox useIconsInMenus = bcl.addCheckBox("Use Icons In Menus", hp1);	
			useIconsInMenus.setSelected(false);	
			
			vp.add(hp1);
			
			vp.addSpace(6);
		}
		
		vp.add(new JSeparator(JSeparator.HORIZONTAL));
		
		HorizontalPanel hp2 = new HorizontalPanel();
		JCheckBox useToolBars = bcl.addCheckBox("Use Tool Bars", hp2); 
		useToolBars.setSelected(true);
		JCheckBox jideActionFramework = bcl.addCheckBox("Use JIDE Action Framework", hp2); 
		jideActionFramework.setSelected(false); 
		
		HorizontalPanel hp3 = new HorizontalPanel();		
		bcl.addCheckBox("Use Status Bar", hp3); 
		
		// The list key stays "Use Status Bar"; only the visible label is changed.
		bcl.getButton("Use Status Bar").setText("Use Status Bar (Requires JIDE Components)"); 
		
		vp.add(hp2);
		
		vp.addSpace(5);
		
		vp.add(hp3);

		String [] useToolBarsDependents = new String [] { "Use JIDE Action Framework" };
		bcl.addEnablerSynced("Use Tool Bars", useToolBarsDependents);

		// Add action listener to force "Use JIDE Action Framework" to be selected
		// if "Use Tool Bars" is selected by the user
		// Selecting "Use Tool Bars" in mode 0 forces the action framework on as well; in other
		// modes the box can't be cleared, because every click reselects it.
		useToolBars.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent event) {
				JToggleButton cb = (JCheckBox)event.getSource();
				
				if (JDAFApplicationWizard.mode == 0) {
					if (cb.isSelected()) {
						cb = getComponentList("Windows XP").getButton("Use JIDE Action Framework");
						cb.setSelected(true);
					}
				}
				else {
					cb.setSelected(true);
				}					
			}
		});

		return vp;
	}
	
	
	/**
	 * Returns null for any name other than the four keys set in the constructor.
	 */
	private BooleanComponentList getComponentList(String platform) {
		return (BooleanComponentList)componentLists.get(platform);
	}
	
	
	public void setupWizardButtons() {
		// Enable next and back, make finish the default button
		fireButtonEvent(3301, "NEXT");
		fireButtonEvent(3301, "BACK");
		fireButtonEvent(3302, "FINISH");
	}

	
	@Override
	public void commitSettings(JDAFApplicationWizard owner) {
		int mode = JDAFApplicationWizard.mode;
		
		//
		// Init code generator user interface settings
		//

		// Commit general user interface settings
		BooleanComponentList generalSettings = getBooleanComponents();
		Properties settings = generalSettings.getProperties();
		owner.getCodeGenerator().setUserInterfaceGeneralSettings(settings);

		// Commit user interface settings for each component list ("platform")
		Iterator componentListIterator = componentLists.keySet().iterator();
		while (componentListIterator.hasNext()) {
			String key = (String)componentListIterator.next();
			BooleanComponentList componentList = (BooleanComponentList)componentLists.get(key);
			owner.getCodeGenerator().setUserInterfaceGeneralSettings(key, componentList.getProperties());
			// Outside mode 0 the method returns after the first platform from the iteration, so
			// only that platform's settings are stored and the next page is not set.
			if (mode != 0) {
				return;				
			}
		} 
		
		//
		// Program flow
		//
		
		getOwner().setNextPage(getOwner().getPageList().getPage(4));
	}
}
