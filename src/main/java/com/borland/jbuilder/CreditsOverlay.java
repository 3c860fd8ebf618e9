/*
 * Animated translucent credits panel that slides down into view and shows one team list at a time
 * under clickable category tabs. It auto-scrolls lists too long for the panel and slides back out
 * when its close box is clicked. render() redraws everything into an off-screen image and records
 * overflow state. animate(), called each frame, advances scrolling on a timer and moves the panel;
 * paint() only copies the image. mousePressed() switches category or starts the slide-out, using
 * the tab positions render() last measured.
 */
package com.borland.jbuilder;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;

/**
 * An overlay window displaying credits
 */
class CreditsOverlay implements Overlay {
  private BufferedImage image;
  private int posX;
  /**
   * Starting at -panelHeight places the panel entirely above the visible area.
   */
  private int posY = -panelHeight;
  /**
   * Pixels added to posY each frame: positive slides in, negative slides out, zero holds still.
   */
  private int slideSpeed;
  /**
   * Index of the list entry drawn at the top; it rises by one per scroll step and resets to 0 on a
   * category change or after the end was shown.
   */
  private int firstLine;
  private boolean overflowAbove, overflowBelow;
  /**
   * Tells animate() that the image changed, so one more frame must be repainted even while the
   * panel is not moving.
   */
  private boolean dirty;
  /**
   * Time in milliseconds after which animate() may scroll; it is set only when the list overflows.
   */
  private long nextAdvanceTime;
  private int selectedCategory;

  private static final int panelWidth = 200;
  private static final int panelHeight = 250;
  private static final int margin = 5;
  private static final int tabBarHeight = 30;
  private static final String separator = " - ";

  /**
   * One array per category: a leading '+' marks a bold heading, a leading '~' a gray addendum
   * line, anything else a plain line; the marker itself is not drawn.
   */
  private static final String teamLists[][] = new String[][] {
    new String[] {
      "+Research and Development",
        "+Director", "Alan Brightwater",
        "+Program Manager", "Mara Quill",
        "+Administration", "Ona Fenwick",
        "+Managers", "Ivo Marsh", "Lyle Corbin",
        "+PrimeTime Founders", "Tessa Rowan", "Omar Lindqvist", "Petra Haldane", "Rufus Tamsin",
        "+Database and Components", "Vera Ashdown", "Noel Pardue", "Gwen Tallis", "Hugo Brandt",
        "+The Team", "Iris Volkova", "Cal Morrow", "Dena Price", "Elliot Vance", "Faye Sutter", "Gabe Lorne",
        "Hana Orrick", "Ian Pell", "Jade Carrow", "Kurt Ambler",
        "+Integration", "Lena Fairbrook", "Milo Grant", "Nora Blythe",
    },
    new String[] {
      "+Quality Assurance",
        "+Manager", "Otto Renner",
        "+The Team", "Pia Castell", "Quinn Abbott", "Rhea Dunmore", "Silas Everly", "Tara Whitlock", "Uma Kessler",
        "Victor Hale", "Wren Dalby", "Xavier Colt", "Yara Finch",
        "+Developer Support", "Zane Holloway", "Ada Merriweather", "Boris Keel", "Clara Vossberg", "Dmitri Lowe",
        "Edith Crane", "Felix Norwood", "Greta Sole",
    },
    new String[] {
      "+International",
        "+Manager", "Ines Ortega",
        "+The Team", "Marco Bellini", "Dale Forsythe", "Haruto Sakamoto", "Yuki Morimoto", "Mei Chen", "Kenta Ishida",
        "Li Wei", "Sora Fujimura",
    },
    new String[] {
      "+Publications",
        "+Manager", "Harold Penn",
        "+The Team", "Joan Mercer", "Kai Lund", "Lucy Aldred", "Max Tolliver", "Nina Greer", "Olive Brant",
        "Paula Nishimura", "Rosa Kendrick", "Stella Ivers", "Tilda Brooke",
    },
    new String[] {
      "+Marketing",
        "+Director", "Anton Delacroix",
        "+Product Manager", "Bruno Falk",
        "+Product Marketing", "Cora Lindell", "Diana Rourke", "Erin Halvorsen",
    },
    new String[] {
      "+So Java's too slow, is it?",
        "Nonsense.  Cross-platform",
        "development in Java is a reality.",
        "Java is ready for PrimeTime.",
        "",
        "The real question is \"are you",
        "ready for Java?\"",
        "",
        "- The Development Team",
    },
  };

  /**
   * Labels for the first five lists only; the sixth list has no tab.
   */
  private static final String categories[] = {"R&D", "QA", "Intl", "Pubs", "Mktg",};
  /**
   * Left edge and width of each tab as last drawn, written by render() and read by mousePressed()
   * for hit testing; static, so every instance shares them.
   */
  private static int tabX[] = new int[categories.length];
  private static int tabWidths[] = new int[categories.length];

  private static final Font plainFont = new Font("Dialog", Font.PLAIN, 12);
  private static final Font boldFont = new Font("Dialog", Font.BOLD, 12);

  private void render() {
    dirty = true;
    overflowAbove = firstLine > 0;
    overflowBelow = false;

    Graphics2D g = image.createGraphics();
    g.setColor(new Color(255, 255, 255, 200));
    // Src replaces pixels with the translucent white (alpha 200) instead of blending, so earlier
    // frames leave no trace; SrcOver is restored for the text.
    g.setComposite(AlphaComposite.Src);
    g.fillRect(0, 0, panelWidth, panelHeight);
    g.draw3DRect(0, 0, panelWidth, panelHeight, true);
    g.setComposite(AlphaComposite.SrcOver);
    // draw the 'close' button
    g.setColor(Color.gray);
    // Close box at x 185 to 195 and y 5 to 15, the same rectangle mousePressed() tests.
    g.draw3DRect(185, 5, 10, 10, false);
    g.setColor(Color.black);
    g.drawLine(193, 7, 187, 13);
    g.drawLine(193, 13, 187, 7);

    int x = margin;

    g.setFont(plainFont);
    FontMetrics metrics = g.getFontMetrics(plainFont);
    int ascent = metrics.getAscent();
    int descent = metrics.getDescent();

    // measure the separator width
    int sepWidth = metrics.stringWidth(separator);

    // write out the team category tabs
    for (int c = 0; c < categories.length; c++) {
      // Each tab after the first is preceded by a gray separator, so tab c starts after c labels
      // and c separators.
      if (c > 0) {
        g.setColor(Color.gray);
        g.drawString(separator, x, margin + ascent);
        x += sepWidth;
      }
      // highlight the currently selected category
      g.setColor(c == selectedCategory ? Color.blue : Color.black);
      tabX[c] = x;
      tabWidths[c] = metrics.stringWidth(categories[c]);
      g.drawString(categories[c], x, margin + ascent);
      x += tabWidths[c];
    }

    // starting y for team names
    int y = tabBarHeight;

    final String teamList[] = teamLists[selectedCategory];
    for (int index = firstLine; index < teamList.length; index++) {
      String name = teamList[index];
      // An empty string would make charAt(0) fail, so it maps to ' ', takes the plain case and
      // draws a blank line.
      switch (name.length() > 0 ? name.charAt(0) : ' ') {
      case '+':
        // name leads a team section
        g.setColor(Color.black);
        g.setFont(boldFont);
        if (index > 0) {
          y += 5; // extra spacing before team sections
        }
        name = name.substring(1);
        break;
      case '~':
        // credits addendum
        g.setColor(Color.gray);
        g.setFont(plainFont);
        name = name.substring(1);
        break;
      default:
        // normal team member
        g.setColor(Color.black);
        g.setFont(plainFont);
        break;
      }
      // A line that would cross the bottom margin is not drawn; with panelHeight 250 and margin 5,
      // lines fit while y + ascent + descent <= 245.
      if (y + ascent + descent > panelHeight - margin) {
        overflowBelow = true;
        break;
      }
      g.drawString(name, margin, y + ascent);
      y += ascent + descent;
    }

    // set the time at which the category's list is allowed to advance;
    // if there isn't enough vertical space then scrolling is needed
    if (overflowBelow || overflowAbove) {
      // The wait is 2500 ms at the top of the list or once the end is visible, and 500 ms between
      // other steps. For example, firstLine 0 waits 2.5 s, and firstLine 4 with more below waits
      // 0.5 s.
      nextAdvanceTime = System.currentTimeMillis() + ((firstLine == 0 || !overflowBelow) ? 2500 : 500);
    }

    if (overflowAbove) {
      // top arrow
      g.setColor(Color.black);
      GeneralPath arrow = new GeneralPath();
      arrow.moveTo(185, 40);
      arrow.lineTo(190, 30);
      arrow.lineTo(195, 40);
      arrow.closePath();
      g.fill(arrow);
    }

    if (overflowBelow) {
      // bottom arrow
      g.setColor(Color.black);
      GeneralPath arrow = new GeneralPath();
      arrow.moveTo(185, panelHeight - margin - 10);
      arrow.lineTo(190, panelHeight - margin);
      arrow.lineTo(195, panelHeight - margin - 10);
      arrow.closePath();
      g.fill(arrow);
    }
    g.dispose();
  }

  /**
   * Converts the click to panel coordinates by subtracting the panel's position.
   */
  public void mousePressed(MouseEvent e) {
    int x = e.getX() - posX;
    int y = e.getY() - posY;
    if (x >= 0 && x <= panelWidth && y >= 0 && y <= panelHeight) {
      // clicks on the panel are handled here only
      e.consume();
    }
    // check if a team category tab was clicked
    if (y >= 0 && y < tabBarHeight) {
      // A hit on a tab selects that category, resets scrolling to the top and redraws at once.
      for (int i = 0; i < categories.length; i++) {
        if (x >= tabX[i] && x <= tabX[i] + tabWidths[i]) {
          selectedCategory = i;
          firstLine = 0;
          render();
        }
      }
    }
    // close button
    if (x >= 185 && x <= 195 && y >= 5 && y <= 15) {
      // A negative speed makes animate() slide the panel up until it leaves the top and is
      // removed.
      slideSpeed = -30;
    }
  }

  /**
   * Returns true when the host must repaint this frame, false when nothing changed.
   */
  public boolean animate(OverlayHost host) {
    // scroll up/down if necessary
    if ((overflowAbove || overflowBelow) && System.currentTimeMillis() > nextAdvanceTime) {
      // While lines are hidden below, the list scrolls one entry; once the end is visible, with
      // overflow only above, it jumps back to the first entry.
      if (overflowBelow) {
        firstLine++;
      }
      else {
        firstLine = 0;
      }
      render();
    }

    if (slideSpeed == 0 && !dirty) {
      return false; // static version showing so no need to change anything this frame
    }
    dirty = false;
    // the slide-out/slide-in animation
    posY += slideSpeed;
    // Slide-in stops once posY passes 25: from -250 at 15 per frame it reaches 35 after 19 frames
    // and stays there.
    if (posY > 25) {
      slideSpeed = 0;
    }
    // From 35 at -30 per frame the panel is wholly above the top after 10 frames, at -265, and the
    // overlay asks the host to remove it.
    if (posY < -panelHeight) {
      host.removeOverlay(this);
    }
    return true;
  }

  public void paint(Graphics g) {
    g.drawImage(image, posX, posY, null);
  }

  /**
   * Draws the first frame in the constructor, so paint() has content before any animation step.
   */
  public CreditsOverlay() {
    // start above the visible area and slide the panel down
    slideSpeed = 15;
    // horizontal position of the panel
    posX = 180;
    // Starts on the last list, which has no tab; clicking any tab switches away from it.
    selectedCategory = teamLists.length - 1;
    // ARGB keeps the alpha channel, so the translucent background blends with what lies beneath
    // when painted.
    image = new BufferedImage(panelWidth, panelHeight, BufferedImage.TYPE_INT_ARGB);
    render();
  }
}
