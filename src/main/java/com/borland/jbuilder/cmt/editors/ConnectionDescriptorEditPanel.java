package com.borland.jbuilder.cmt.editors;

import com.borland.dbtools.jdbcx.dbregistry.DatabaseRegistry;
import com.borland.dbtools.jdbcx.dialogs.EditDatabasePanel;
import com.borland.dbtools.jdbcx.metadata.DatabaseInfo;
import com.borland.dx.sql.dataset.Database;
import com.borland.jbuilder.cmt.CmtSubcomponent;
import com.borland.jbuilder.designer.ExceptionDialog;
import com.borland.primetime.ide.Browser;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class ConnectionDescriptorEditPanel extends JPanel implements DocumentListener, ItemListener, ActionListener {

	ConnectionDescriptorChooserPanel chooser;

	JPanel mainPanel = new JPanel();
	JPanel sectionPanel = new JPanel();
	JPanel fieldsPanel = new JPanel();
	JPanel buttonPanel = new JPanel();
	JButton browseButton = new JButton();
	Database database = new Database();

	JTextField userNameField = new JTextField();
	JPasswordField passwordField = new JPasswordField();
	GridBagLayout sectionPanelLayout = new GridBagLayout();
	GridBagLayout fieldsPanelLayout = new GridBagLayout();
	JCheckBox readOnlyCheckBox = new JCheckBox();
	JButton testButton = new JButton();
	JLabel statusLabel = new JLabel();
	GridBagLayout buttonPanelLayout = new GridBagLayout();
	JCheckBox promptPasswordCheckBox = new JCheckBox();
	JLabel userNameLabel = new JLabel();
	JLabel passwordLabel = new JLabel();

	static String descriptorKey = "ConnectionDesc";

	DatabaseInfo[] databases;

	/**
	 * Set while actionPerformed runs; action events that arrive in the meantime return at once
	 * without syncing or acting.
	 */
	boolean updating = false;

	EditDatabasePanel databasePanel;
	BorderLayout borderLayout = new BorderLayout();

	/**
	 * Returns a string describing a value for display
	 *
	 * @param value input value
	 * @return name of the subcomponent holding the value, or the value's string form
	 */
	String describeValue(Object value) {
		String valueDesc;
		// treat null as special
		if (value == null) {
			valueDesc = "null";
		} else
		// default
		{
			// if we can examine the live value ... use it to return object name as string
			if (chooser.propertyState != null) {
				// Looks among the subcomponents of the outer component for the one whose live
				// instance is this very object (compared with ==). The subcomponent named "this"
				// is skipped, and the first match wins.
				CmtSubcomponent[] otherObjects = chooser
						.propertyState
						.getSubcomponent()
						.getOuterComponent()
						.getSubcomponents();
				for (int k = 0; k < otherObjects.length; ++k) {
					// filter for interesting
					if (otherObjects[k].getName().equals("this")) {
						continue;
					}
					if (otherObjects[k].getLiveInstance() != value) {
						continue;
					}
					// this object mapped to value -- return name  [id]
					String fullName = otherObjects[k].getName()
							+ " ["
							+ otherObjects[k]
							+ "]";

					return fullName;
				}
			}
			// Used when no subcomponent matches, or when there is no property state to search.
			valueDesc = value.toString();
		}
		return valueDesc;
	}

	/**
	 * Deal with the driver combo box and the buttons
	 *
	 * @param e Input event
	 * @see ActionListener
	 */
	public void actionPerformed(ActionEvent e) {
		/* Return if we are currently changing things */
		if (updating) {
			return;
		}
		// The driver branch resets the flag but does not return. The test and browse checks below
		// then run against the same event source and cannot match it.
		updating = true;
		/* Check for the driver combo box changing */
		if (databasePanel.getDriverComboBox() == e.getSource()) {
			/* Sync up chooser from input values */
			syncAllFields(true);
			updating = false;
		}
		/* Check for the clicking of the test button */
		if (testButton == e.getSource()) {
			// Any Exception or Error from the test is reported as a failure. The connection is
			// remembered only when the test returns true.
			try {
				if (testConnection()) {
					BrowseURLPanel.rememberConnection(this.chooser.connectionDescriptor);
				}
			} catch (Exception ee) {
				statusLabel.setText(Messages.getString(188));
				ExceptionDialog.handleException(null, this, ee, true);
			} catch (Error eErr) {
				statusLabel.setText(Messages.getString(188));
				ExceptionDialog.handleException(null, this, eErr, true);
			}
			updating = false;
			return;
		}
		/* Check for the clicking of the 'Browse' button */
		if (browseButton == e.getSource()) {
			/* setup arguments browser */
			Browser activeBrowser = Browser.getActiveBrowser();
			// The chooser must sit inside a Dialog, because this loop stops only at one.
			Component parent = chooser.getParent();
			/* Walk up to find parent dialog */
			while (!(parent instanceof Dialog)) {
				parent = parent.getParent();
			}
			if (BrowseURLDialog.invoke(activeBrowser, parent, null, chooser.getConnectionDescriptorValue())) {
				/* Alters the connection descriptor in the chooser */
				chooser.setConnectionDescriptorValue(chooser.connectionDescriptor);
				chooser.markChanged(true);
				chooser.editor.refresh();
			}
			// Focus goes to the user name field when the name is null or empty, otherwise to the
			// password field.
			if ((chooser.connectionDescriptor.getUserName() == null) ||
					(chooser.connectionDescriptor.getUserName().length() == 0)) {
				userNameField.requestFocus();
			} else {
				passwordField.requestFocus();
			}
		}
		updating = false;
	}


	/**
	 * Check the check boxes for changing
	 *
	 * @param e Input event
	 * @see ItemListener
	 */
	public void itemStateChanged(ItemEvent e) {
		// The read-only box is copied into the chooser. The prompt box only marks the chooser
		// changed; its state is not copied here.
		if (e.getSource() == readOnlyCheckBox) {
			readReadOnly(true);
		} else
		if (e.getSource() == promptPasswordCheckBox) {
			this.chooser.markChanged(true);
		}
	}

	public void itemDeselected(ItemEvent e) {
	}

	/**
	 * Check the check boxes for changing
	 *
	 * @param e Input event
	 */
	public void itemSelected(ItemEvent e) {
		/* Check for the selection changing */
		if (e.getSource() == readOnlyCheckBox) {
			readReadOnly(true);
		} else
		if (e.getSource() == promptPasswordCheckBox) {
			this.chooser.markChanged(true);
		}
	}

	/**
	 * Deal with changing fields
	 *
	 * @param e Input (ignored)
	 * @see DocumentListener
	 */
	public void changedUpdate(DocumentEvent e) {
		/* Sync up all the fields */
		syncAllFields(true);
	}

	/**
	 * Deal with changing fields
	 *
	 * @param e Input (ignored)
	 * @see DocumentListener
	 */
	public void removeUpdate(DocumentEvent e) {
		/* Sync up all the fields */
		syncAllFields(true);
	}

	/**
	 * Deal with changing fields
	 *
	 * @param e Input (ignored)
	 * @see DocumentListener
	 */
	public void insertUpdate(DocumentEvent e) {
		/* Sync up all the fields */
		syncAllFields(true);
	}


	/**
	 * Test the connection
	 * @return status of connection test
	 */
	boolean testConnection() {
		boolean result = false;
		// With no database in the chooser there is nothing to test, so the result is false.
		if (this.chooser.database == null) {
			return result;
		}
		/* Called for its effect on the chooser; the returned value is not used */
		this.chooser.getConnectionDescriptorValue();
		/* Save prompt setting */
		boolean savePrompt = this.chooser.connectionDescriptor.isPromptPassword();
		/* Don't want to prompt in this case */
		this.chooser.connectionDescriptor.setPromptPassword(false);
		try {
			statusLabel.setText(Messages.getString(40));
			// Closing first drops any earlier connection, so openConnection below uses the
			// descriptor just set. The connection is closed again right away because the open only
			// proves it works.
			this.chooser.database.closeConnection();
			this.chooser.database.setConnection(this.chooser.connectionDescriptor);
			this.chooser.database.openConnection();
			this.chooser.database.closeConnection();
			statusLabel.setText(Messages.getString(191));
			/* If we are still here, we are okay */
			result = true;
		} catch (Exception ex) {
			statusLabel.setText(Messages.getString(188));
			ExceptionDialog.handleException(null, this, ex, true);
			this.requestFocus();
		}
		/* Set original prompt value */
		this.chooser.connectionDescriptor.setPromptPassword(savePrompt);
		return result;
	}

	/**
	 * Reads all editor fields into the chooser
	 */
	void syncAllFields(boolean markChanges) {
		/* Sync up the URL */
		readUrl(markChanges);
		/* Sync up the userName */
		readUserName(markChanges);
		/* Sync up the password */
		readPassword(markChanges);
		/* Sync up the read-only setting */
		readReadOnly(markChanges);
		/* Sync up driver field */
		readDriver(markChanges);
	}

	/**
	 * Set driver in chooser and in the combo box
	 *
	 * @param newValue input value to set driver combo box to
	 */
	void setDriver(String newValue) {
		this.chooser.driver = newValue;
		/* Set the selected item in the combo box */
		databasePanel.getDriverComboBox().setSelectedItem(newValue);
	}

	/**
	 * Updates the current driver in chooser from the combo box
	 */
	void readDriver(boolean markChanges) {
		/* Get a reference to the currently selected driver */
		String selectedDriver = (String) databasePanel
				.getDriverComboBox()
				.getSelectedItem();
		// No selection leaves the chooser's driver as it was.
		if (selectedDriver == null) {
			return;
		}
		/* Get a reference to the current driver in the chooser */
		String oldDriver = this.chooser.driver;
		/* Set the new driver in the chooser */
		this.chooser.driver = selectedDriver;
		// The check is by reference, so equal text held in a different String object still counts
		// as a change and marks the chooser.
		if (markChanges && (oldDriver != selectedDriver)) {
			this.chooser.markChanged(true);
		}
	}

	/**
	 * Set value in chooser and in the editor field
	 *
	 * @param newValue input value to set read-only check box to
	 */
	void setReadOnly(boolean newValue) {
		this.chooser.readOnly = newValue;
		readOnlyCheckBox.setSelected(newValue);
	}

	/**
	 * User had changed check box state ... fixup chooser
	 */
	void readReadOnly(boolean markChanges) {
		/* Get the current selection state */
		boolean newValue = readOnlyCheckBox.isSelected();
		/* Set it if it changed */
		if (markChanges && (newValue != this.chooser.readOnly)) {
			this.chooser.readOnly = newValue;
			this.chooser.markChanged(true);
		}
	}

	/**
	 * Set value in chooser and in the editor field
	 *
	 * @param newValue input value to set password field to
	 */
	void setPassword(String newValue) {
		this.chooser.password = newValue;
		passwordField.setText(newValue);
	}

	/**
	 * User changed text in document ... read it and reset chooser value
	 */
	void readPassword(boolean markChanges) {
		// A null text leaves the stored password unchanged. Otherwise the chooser holds the
		// password as a plain String.
		String newValue = passwordField.getText();
		if (newValue == null) {
			return;
		}
		/* Set it if it changed */
		String oldValue = this.chooser.password;
		this.chooser.password = newValue;
		if (markChanges && (oldValue != this.chooser.password)) {
			this.chooser.markChanged(true);
			chooser.editor.refresh();
		}
	}

	/**
	 * Set value in chooser and in the editor field
	 *
	 * @param newValue input value to set user name field to
	 */
	void setUserName(String newValue) {
		this.chooser.userName = newValue;
		userNameField.setText(newValue);
	}

	/**
	 * Field changed ... reset chooser
	 */
	void readUserName(boolean markChanges) {
		String newValue = userNameField.getText();
		/* Nothing set ... nothing done */
		if (newValue == null) {
			return;
		}
		/* Set it if it changed */
		String oldValue = this.chooser.userName;
		this.chooser.userName = newValue;
		if (markChanges && (oldValue != this.chooser.userName)) {
			this.chooser.markChanged(true);
			chooser.editor.refresh();
		}
	}

	/**
	 * Set value in chooser and in the editor field
	 *
	 * @param newValue input value to set URL field to
	 */
	void setUrl(String newValue) {
		// Once listeners are attached, setText fires document events that run syncAllFields(true),
		// so the chooser is rewritten from every field and may be marked changed.
		this.chooser.url = newValue;
		databasePanel.getUrlTextField().setText(newValue);
	}

	/**
	 * Data changed ... reset chooser
	 */
	void readUrl(boolean markChanges) {
		String newValue = databasePanel.getUrlTextField().getText();
		if (newValue == null) {
			return;
		}
		/* Set it if it changed */
		String oldValue = this.chooser.url;
		this.chooser.url = newValue;
		if (markChanges && (oldValue != this.chooser.url)) {
			this.chooser.markChanged(true);
			chooser.editor.refresh();
		}
	}

	/**
	 * Constructor passes in chooser
	 */
	ConnectionDescriptorEditPanel(ConnectionDescriptorChooserPanel chooser) {
		// A failure while building the components is not passed on to the caller.
		this.chooser = chooser;
		try {
			initComponents();
		} catch (java.lang.Exception exIgnore) {
		} catch (Throwable tExIgnore) {
		}
	}

	/**
	 * Enables the test button only when a URL has been entered
	 */
	void updateTestButton() {
		// Test is enabled only for a non-null, non-empty URL.
		boolean enabled = this.chooser.url != null &&
				this.chooser.url.length() > 0;
		testButton.setEnabled(enabled);
	}

	/**
	 * @see java.awt.Component#getMinimumSize
	 */
	public Dimension getMinimumSize() {
		return super.getMinimumSize();
	}

	/**
	 * @see java.awt.Component#getPreferredSize
	 */
	public Dimension getPreferredSize() {
		return super.getPreferredSize();
	}

	/**
	 * Component was unattached from hierarchy
	 */
	public void removeNotify() {
		// Listeners are added only in initComponents, so once they are removed here this panel no
		// longer copies edits into the chooser.
		super.removeNotify();
		this.removeAll();
		/* Remove listeners */
		databasePanel.getUrlTextField().getDocument().removeDocumentListener(this);
		userNameField.getDocument().removeDocumentListener(this);
		testButton.removeActionListener(this);
		browseButton.removeActionListener(this);
		passwordField.getDocument().removeDocumentListener(this);
		databasePanel.getDriverComboBox().removeActionListener(this);
		readOnlyCheckBox.removeItemListener(this);
		promptPasswordCheckBox.removeItemListener(this);
	}

	/**
	 * Manages the sizing, adding and action listeners for components
	 */
	private void initComponents() throws Exception {
		// The sample database info only seeds the edit panel; the real values come from the
		// chooser through the set methods.
		DatabaseInfo databaseInfo = DatabaseInfo.getSampleDatabaseInfo();

		databasePanel = new EditDatabasePanel(Browser.getActiveBrowser(),
				databaseInfo, false);

		/*  Get databases */
		databases = DatabaseRegistry.getDatabases();

		this.setLayout(borderLayout);

		sectionPanel.setLayout(sectionPanelLayout);
		sectionPanel.setBorder(new TitledBorder(Messages.getString(42)));
		buttonPanel.setLayout(buttonPanelLayout);
		fieldsPanel.setLayout(fieldsPanelLayout);
		buttonPanel.setBorder(new TitledBorder(Messages.getString(189)));
		fieldsPanel.setBorder(new TitledBorder(Messages.getString(54)));
		browseButton.setText(Messages.getString(30));
		// Each mnemonic is the first character of its message, so these messages must not be
		// empty.
		browseButton.setMnemonic(Messages.getString(31).charAt(0));
		userNameLabel.setText(Messages.getString(207));
		userNameLabel.setDisplayedMnemonic(Messages.getString(208).charAt(0));
		userNameLabel.setLabelFor(userNameField);
		passwordLabel.setText(Messages.getString(132));
		passwordLabel.setDisplayedMnemonic(Messages.getString(133).charAt(0));
		passwordLabel.setLabelFor(passwordField);
		// Sets the focus order: user name, password, prompt box, read-only box, test button.
		userNameField.setNextFocusableComponent(passwordField);
		passwordField.setNextFocusableComponent(promptPasswordCheckBox);
		promptPasswordCheckBox.setNextFocusableComponent(readOnlyCheckBox);
		readOnlyCheckBox.setNextFocusableComponent(testButton);
		readOnlyCheckBox.setText(Messages.getString(209));
		readOnlyCheckBox.setMnemonic(Messages.getString(210).charAt(0));
		testButton.setText(Messages.getString(184));
		testButton.setMnemonic(Messages.getString(185).charAt(0));
		promptPasswordCheckBox.setText(Messages.getString(211));
		promptPasswordCheckBox.setMnemonic(Messages.getString(212).charAt(0));
		mainPanel.setLayout(new GridBagLayout());
		this.add(mainPanel, BorderLayout.CENTER);
		buttonPanel.add(testButton, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		buttonPanel.add(statusLabel, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 0, 0, 0), 0, 0));
		fieldsPanel.add(browseButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
		// The database panel spans both columns of row 1.
		fieldsPanel.add(databasePanel, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		fieldsPanel.add(userNameLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
		fieldsPanel.add(userNameField, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
		fieldsPanel.add(passwordLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
		fieldsPanel.add(passwordField, new GridBagConstraints(0, 5, 1, 1, 1.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
		// The check boxes go in column 1, beside the user name field (row 3) and the password
		// field (row 5).
		fieldsPanel.add(promptPasswordCheckBox, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		fieldsPanel.add(readOnlyCheckBox, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		mainPanel.add(fieldsPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 5, 0, 5), 0, 0));
		mainPanel.add(buttonPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 5, 0, 5), 0, 0));

		/* Enable components; browsing needs registered databases */
		databasePanel.getUrlTextField().setEnabled(true);
		userNameField.setEnabled(true);
		passwordField.setEnabled(true);
		databasePanel.getDriverComboBox().setEnabled(true);
		testButton.setEnabled(true);
		readOnlyCheckBox.setEnabled(true);
		promptPasswordCheckBox.setEnabled(true);
		// Browsing picks from registered databases, so it is enabled only when the registry
		// returned at least one.
		browseButton.setEnabled(databases.length > 0);
		statusLabel.setEnabled(true);
		/* Add listeners */
		databasePanel.getUrlTextField().getDocument().addDocumentListener(this);
		userNameField.getDocument().addDocumentListener(this);
		testButton.addActionListener(this);
		browseButton.addActionListener(this);
		passwordField.getDocument().addDocumentListener(this);
		databasePanel.getDriverComboBox().addActionListener(this);
		readOnlyCheckBox.addItemListener(this);
		promptPasswordCheckBox.addItemListener(this);
	}
}
