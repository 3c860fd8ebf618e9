/*
 * A card-layout panel that switches between a tabbed editor of five bean-info pages and an error
 * card showing an image beside a message. refresh hands one controller to all five pages, then
 * picks a card: the error card with a read-only message if the controller reports read-only,
 * otherwise the tabbed editor. The error card's label is created in the constructor before the
 * cards are built, because building the error card already sets the label's icon.
 */
package com.borland.jbuilder.jbx;

import com.borland.primetime.util.ImageLoader;

import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;

class BeanExpressPanel extends JPanel {
  private CardLayout cardLayout = new CardLayout();
  private JLabel errorLabel;
  private JPanel errorPanel;
  private JTabbedPane tabbedPane;
  private BeanInfoPage beanInfoPage;
  private EventPage eventPage;
  private BeanInfoIconPage iconPage;
  private PropertyPage propertyPage;
  private BeanInfoGeneralPage generalPage;
  private BeanInfoController jbxInfo;
  /**
   * Card names used both when the two cards are added and whenever one is shown, so the two uses
   * must stay identical.
   */
  public static final String ERROR_KEY = "Error";
  public static final String BEAN_KEY = "Bean";

  /**
   * The message replaces whatever text the error card showed before, so repeated calls never stack
   * messages.
   */
  public void showErrorPage(String errorMessage) {
    cardLayout.show(this, ERROR_KEY);
    errorLabel.setText(errorMessage);
  }

  /**
   * Every page is pointed at the new controller before a card is chosen, so the tabs already hold
   * current data if the read-only error card is shown instead.
   */
  public void refresh(BeanInfoController controller, boolean valid) {
    this.jbxInfo = controller;
    generalPage.initialize(controller);
    propertyPage.initialize(controller);
    iconPage.initialize(controller);
    eventPage.initialize(controller);
    beanInfoPage.initialize(controller);

    if (controller.checkReadOnly())
      showErrorPage(ResourceStrings.getString(117));
    else
      cardLayout.show(this, BEAN_KEY);
  }

  private JComponent buildErrorPanel() {
    errorPanel = new JPanel();

    String imageName = "BeansExpress.gif";
    Image image = ImageLoader.loadFromResource(imageName, this);
    ImageLoader.waitForImage(image, this);
    JLabel imageLabel = new JLabel(new ImageIcon(image));

    // errorLabel must already exist here; the constructor creates it before initLayout, and
    // reordering those two steps would fail with a null reference.
    errorLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));

    errorPanel.setLayout(new GridBagLayout());
    // The image sits in column 0 and the message in column 1 of the same row, each with an 8-pixel
    // margin and no stretching.
    errorPanel.add(imageLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0,
        GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(8, 8,
        8, 8), 0, 0));
    errorPanel.add(errorLabel, new GridBagConstraints(1, 0, 1, 1, 0, 0,
        GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(8, 8,
        8, 8), 0, 0));

    errorPanel.setBorder(BorderFactory.createEtchedBorder());
    return errorPanel;
  }

  private JComponent buildBeanPanel() {
    tabbedPane = new JTabbedPane();
    tabbedPane.setTabPlacement(JTabbedPane.BOTTOM);

    // create each of the pages
    generalPage = new BeanInfoGeneralPage();
    propertyPage = new PropertyPage();
    iconPage = new BeanInfoIconPage();
    eventPage = new EventPage();
    beanInfoPage = new BeanInfoPage();

    // add each page to the tabbed pane
    tabbedPane.add(generalPage.getPageName(), generalPage);
    tabbedPane.add(propertyPage.getPageName(), propertyPage);
    tabbedPane.add(iconPage.getPageName(), iconPage);
    tabbedPane.add(eventPage.getPageName(), eventPage);
    tabbedPane.add(beanInfoPage.getPageName(),
        beanInfoPage);
    // The first tab added, the general page, opens selected.
    tabbedPane.setSelectedIndex(0);

    return tabbedPane;
  }

  private void initLayout() {
    // add card layout panels
    setLayout(cardLayout);
    // The bean card is added first, so CardLayout would show it anyway; the explicit show below
    // makes that start state plain.
    add(buildBeanPanel(), BEAN_KEY);
    add(buildErrorPanel(), ERROR_KEY);
    cardLayout.show(this, BEAN_KEY);
  }

  public BeanExpressPanel() {
    // Created before initLayout because buildErrorPanel sets an icon on this label.
    errorLabel = new JLabel();
    this.initLayout();
  }
}
