/*
 * Builds a simpler user-interface page that shows only the Java cross-platform options in a titled
 * panel, followed by the Preferences and Splash Screen extras. The platform options live in their
 * own javaCPComponents list, separate from the general list returned by getBooleanComponents.
 * commitSettings writes the general properties first and then the platform properties under the
 * key "Java Cross-Platform".
 */
package com.jidesoft.app.framework.wizard;

import java.awt.Dimension;
import java.util.Properties;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

public class UserInterfaceSettingsPage_CP
	extends JDAFWizardPage
	implements JDAFWizardConstants
{
	private static final long serialVersionUID = 1L;
	
	// Java cross-platform components
	private BooleanComponentList javaCPComponents = new BooleanComponentList();

	
	//
	// Constructor
	//

	public UserInterfaceSettingsPage_CP(JDAFApplicationWizard ownerDialog, int pageID)	{
		super("Customize User Interface ", "Customize settings for the user interface", ownerDialog, pageID); //$NON-NLS-1$
	}

	
	//
	// Implement / Override
	//

	protected void initContentPane() {
		// The general list here holds only the two extras, which commitSettings stores without a
		// platform key.
		BooleanComponentList bcl = getBooleanComponents();
		
		VerticalPanel vp = new VerticalPanel(); 
		
		//
		// Container panel
		//
		
		// Create wrapper panel
		HorizontalPanel paneWrapperPanel = new HorizontalPanel("Settings");
		
		// Add java cp settings pane
		paneWrapperPanel.add(newJavaCPPanel());

		// Add pane wrapper panel to page
		vp.add(paneWrapperPanel);
		
		//
		// Add space
		//
		
		vp.addSpace(8); 
			
		//
		// Extras
		//

		HorizontalPanel hp = new HorizontalPanel("Extras");
		
		JCheckBox addPreferencesPageModule = bcl.addCheckBox("Preferences", hp);
		addPreferencesPageModule.setText("Preferences");
		
		JCheckBox addSplashPageModule = bcl.addCheckBox("Splash Screen", hp);
		addSplashPageModule.setText("Splash Screen");
		
		vp.add(hp);
		
		//
		// Add panels to wizard
		//

		addComponent(vp);
	}

	
	/**
	 * Same options and defaults as the Java pane on the multi-platform page, but with only an
	 * empty border and a fixed height of 120 with no offset.
	 */
	public JPanel newJavaCPPanel() {
		BooleanComponentList bcl = javaCPComponents;
		
		VerticalPanel vp = new VerticalPanel();
		vp.setBorder(new EmptyBorder(4, 10, 10, 10));

		vp.setPreferredSize(new Dimension(100, 120));
			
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
		// These labels must match the ones registered above, because addEnablerSynced receives
		// them by name.
		bcl.addEnablerSynced("Use Tool Bars", useToolBarsDependents);
		
		return vp;		
	}
	
	
	public void setupWizardButtons() {
		// Enable next and back, make finish the default button
		fireButtonEvent(3301, "NEXT");
		fireButtonEvent(3301, "BACK");
		fireButtonEvent(3302, "FINISH");
	}

	
	/**
	 * Unlike the multi-platform page, this one stores its settings without choosing the next page.
	 */
	@Override
	public void commitSettings(JDAFApplicationWizard owner) {	
		//
		// Init code generator user interface settings
		//

		// Commit general user interface settings
		BooleanComponentList generalSettings = getBooleanComponents();
		Properties settings = generalSettings.getProperties();
		owner.getCodeGenerator().setUserInterfaceGeneralSettings(settings);

		// Commit java cross-platform interface settings
		owner.getCodeGenerator().setUserInterfaceGeneralSettings("Java Cross-Platform", javaCPComponents.getProperties());
	}
}
