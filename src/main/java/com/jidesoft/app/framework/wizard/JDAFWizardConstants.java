package com.jidesoft.app.framework.wizard;

/**
 * The interface implemented by the wizard's pages and components.
 */
public interface JDAFWizardConstants {
}
