/*
 * A page showing one event model from the controller in two check-box lists: the left list ticks
 * event sets the bean fires, the right ticks those it listens to. Clicking inside a cell flips
 * that flag through the controller rather than on the item itself. Two buttons open modal dialogs
 * for adding a listener or importing an event set, passing this page and the current controller.
 * When the pro edition is off, both buttons and all click-toggling are disabled, though the lists
 * still show. initialize must run before any click or button press, since those read the stored
 * controller.
 */
package com.borland.jbuilder.jbx;

import com.borland.jbuilder.info.JBuilderInfo;
import com.borland.primetime.ui.ButtonStrip;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;

class EventPage extends JPanel implements ActionListener {
    private BeanInfoController jbxInfo;
    private JButton addListenerButton = new JButton(ResourceStrings.getString(23));
    private JButton importEventSetButton = new JButton(ResourceStrings.getString(70));
    private JList eventList = new JList();
    private JList adaptorList = new JList();
    private JLabel hintLabel = new JLabel();
    int selectedIndex = -1;

    /**
     * Static accessors let the nested ListEditor reach this page's controller and tell which of
     * its two lists it is attached to.
     */
    static BeanInfoController getJbxInfo(EventPage page) {
        return page.jbxInfo;
    }

    static JList getEventList(EventPage page) {
        return page.eventList;
    }

    static JList getAdaptorList(EventPage page) {
        return page.adaptorList;
    }

    /**
     * Dispatches by event source; any other source is ignored.
     */
    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == addListenerButton) {
            NewEventDialog dialog = new NewEventDialog(this, this.jbxInfo);
            dialog.show();
        } else {
            if (event.getSource() == importEventSetButton) {
                ImportEventSetDialog dialog = new ImportEventSetDialog(this, this.jbxInfo);
                dialog.show();
            }
        }
    }

    /**
     * Both lists share one model, so a flag changed through one list refers to the same items the
     * other list shows; only the renderer decides which flag is displayed.
     */
    public void initialize(BeanInfoController controller) {
        this.jbxInfo = controller;

        ListModel model = controller.getEventsModel();
        eventList.setModel(model);
        adaptorList.setModel(model);
    }

    private JComponent buildEventLists() {
        JPanel panel = new JPanel(new GridLayout(1, 2));

        // Build the available events list.
        JScrollPane eventScroller = new JScrollPane();
        eventScroller.getViewport().add(eventList);

        // true makes this renderer show each item's fired flag.
        eventList.setCellRenderer(new EventListRenderer(this, true));

        JPanel eventPanel = new JPanel();
        eventPanel.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString(130)));
        eventPanel.setLayout(new BorderLayout());
        eventPanel.add(eventScroller, BorderLayout.CENTER);

        // Build the event adaptors list.
        JScrollPane adaptorScroller = new JScrollPane();
        adaptorScroller.getViewport().add(adaptorList);

        // false makes this renderer show the listened flag.
        adaptorList.setCellRenderer(new EventListRenderer(this, false));

        JPanel adaptorPanel = new JPanel();
        adaptorPanel.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString(85)));
        adaptorPanel.setLayout(new BorderLayout());
        adaptorPanel.add(adaptorScroller, BorderLayout.CENTER);

        // Add to the panel
        panel.add(eventPanel);
        panel.add(adaptorPanel);
        // Each ListEditor registers itself as a mouse listener on its list in its constructor, so
        // no reference needs to be kept here.
        ListEditor eventEditor = new ListEditor(this, eventList);
        ListEditor adaptorEditor = new ListEditor(this, adaptorList);

        // Without pro, clicks are ignored by the editors, but the lists stay enabled and readable.
        if (!JBuilderInfo.isProEnabled()) {
            adaptorEditor.setEnabled(false);
            eventEditor.setEnabled(false);
        }
        return panel;
    }

    private void buildLayout() throws Exception {
        // Add the buttons to the button strip.
        ButtonStrip strip = new ButtonStrip(0);

        addListenerButton.setEnabled(JBuilderInfo.isProEnabled());
        importEventSetButton.setEnabled(JBuilderInfo.isProEnabled());

        strip.add(addListenerButton);
        strip.add(importEventSetButton);
        addListenerButton.addActionListener(this);
        importEventSetButton.addActionListener(this);
        // Neither button can become a dialog's default button, so pressing Enter never triggers
        // them.
        addListenerButton.setDefaultCapable(false);
        importEventSetButton.setDefaultCapable(false);

        // Build the event lists

        JComponent eventLists = buildEventLists();

        // Layout the page.
        setLayout(new GridBagLayout());
        // Row 0 holds the button strip at full width, row 1 gives the two lists all extra height
        // (weighty 1.0), and row 2 holds the hint label.
        add(strip, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(8, 8, 4, 8), 0, 0));
        add(eventLists, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(4,
                8, 4, 8), 0, 0));
        add(hintLabel, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new
                Insets(4, 8, 8, 8), 0, 0));
    }

    public String getPageName() {
        return ResourceStrings.getString(51);
    }

    public EventPage() {
        // A layout failure is only printed, leaving the page partly built rather than stopping
        // construction of the panel.
        try {
            buildLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows an event set as a check box: ticked when the bean fires it (fired list) or listens to it.
     */
    static class EventListRenderer extends JCheckBox implements ListCellRenderer {
        private boolean fired;

        EventListRenderer(EventPage page, boolean fired) {
            this.fired = fired;
        }

        /**
         * One check-box component is reused for every cell; each value must be a CustomEventInfo,
         * or the cast throws.
         */
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                boolean cellHasFocus) {
            CustomEventInfo info = (CustomEventInfo) value;
            setText(info.toString());
            setSelected(fired ? info.fired : info.listened);
            setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
            setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
            // Greys the box out whenever the list itself is disabled.
            setEnabled(list.isEnabled());
            return this;
        }
    }

    /**
     * Toggles the event set clicked in one of the page's lists: the fired list has the bean fire it,
     * the other has the bean listen to it.
     */
    static class ListEditor extends MouseAdapter {
        private EventPage page;
        private JList list;
        private boolean enabled = true;

        ListEditor(EventPage page, JList list) {
            this.page = page;
            this.list = list;
            list.addMouseListener(this);
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void mouseClicked(MouseEvent e) {
            // locationToIndex returns the nearest cell even for a click below the last row, and -1
            // for an empty list, so the cell-bounds test limits toggling to clicks inside a real
            // cell.
            int index = list.locationToIndex(e.getPoint());
            if (!enabled || index < 0 || !list.getCellBounds(index, index).contains(e.getPoint()))
                return;
            toggle(index);
        }

        /**
         * The target flag is chosen by list identity; for example, an item with fired false
         * clicked in the event list sends setEventFired(info, true), and the controller applies
         * the change.
         */
        void toggle(int index) {
            CustomEventInfo info = (CustomEventInfo) list.getModel().getElementAt(index);
            BeanInfoController controller = EventPage.getJbxInfo(page);
            if (list == EventPage.getEventList(page))
                controller.setEventFired(info, !info.fired);
            else
                controller.setEventListened(info, !info.listened);
        }
    }
}
