package com.borland.primetime.editor;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JEditorPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Document;
import javax.swing.text.Keymap;
import javax.swing.text.Segment;
import javax.swing.text.ViewFactory;

public class TextEditorKit extends DefaultEditorKit {

	/**
	 * Document property holding the line separator found by read; null or "\n" means lines are
	 * written with plain '\n'.
	 */
	public static final String EndOfLineStringProperty = "__EndOfLine__";

	private static final int bufferSize = 32768;


	protected BasicStyleMap styleMap;

	protected Map registeredKeymaps;


	public Action[] getActions() {
        new EditorActions();
        Action aaction[] = EditorActions.getActions();
        return aaction;
    }

	/**
	 * The second int is a length. Text is copied in 4096-character chunks, and each '\n' becomes
	 * the stored separator, so "a\nb" with "\r\n" is written as "a\r\nb". The writer is flushed,
	 * not closed.
	 */
	public void write(Writer writer, Document document, int i, int j)
	throws IOException, BadLocationException {
        if (i < 0 || i + j > document.getLength())
            throw new BadLocationException("TextEditorKit.write", i);
        Segment segment = new Segment();
        int k = j;
        int l = i;
        Object obj = document.getProperty("__EndOfLine__");
        if (obj == null || !(obj instanceof String) || ((String) obj).equals("\n")) {
            int l1;
            for (; k > 0; k -= l1) {
                l1 = Math.min(k, 4096);
                document.getText(l, l1, segment);
                writer.write(segment.array, segment.offset, segment.count);
                l += l1;
            }

        } else {
            String s = (String) obj;
            int i1;
            for (; k > 0; k -= i1) {
                i1 = Math.min(k, 4096);
                document.getText(l, i1, segment);
                int j1 = segment.offset;
                char ac[] = segment.array;
                int k1 = j1 + segment.count;
                for (int l2 = j1; l2 < k1; l2++)
                    if (ac[l2] == '\n') {
                        if (l2 > j1)
                            writer.write(ac, j1, l2 - j1);
                        writer.write(s);
                        j1 = l2 + 1;
                    }

                if (k1 > j1)
                    writer.write(ac, j1, k1 - j1);
                l += i1;
            }

        }
        writer.flush();
        return;
    }

	/**
	 * Converts "\r\n", a lone '\r' and '\f' to '\n', and records the original separator. The
	 * position argument is not used, because the whole document is replaced.
	 */
	public void read(Reader reader, Document document, int i) throws IOException, BadLocationException {
        StringBuffer stringbuffer = new StringBuffer(32768);
        char ac[] = new char[32768];
        int j = 0;
        int k = 0;
        char c = '\0';
        int l;
        while ((l = reader.read(ac)) != -1) {
            int i1 = 0;
            int j1 = 0;
            while (i1 < l) {
                char c1 = ac[i1++];
                if (c1 == '\n') {
                    k++;
                    // The previous character is kept across reads, so a "\r\n" pair split between
                    // two buffers still becomes one '\n'.
                    if (c == '\r') {
                        c = c1;
                        continue;
                    }
                }
                c = c1;
                if (c1 == '\r') {
                    j++;
                    c1 = '\n';
                }
                if (c1 == '\f')
                    c1 = '\n';
                // Compaction in place works because the write index never passes the read index.
                ac[j1++] = c1;
            }
            stringbuffer.append(ac, 0, j1);
        }
        // If both '\r' and '\n' were seen the separator is "\r\n", mixed files included; if only
        // '\r' was seen it is "\r"; otherwise it is null.
        document.putProperty("__EndOfLine__", (j <= 0 || k <= 0) ? j > 0 && k == 0 ? "\r" : null : "\r\n");
        int k1 = document.getLength();
        int l1 = stringbuffer.length();
        if (k1 == 0) {
            document.insertString(0, new String(stringbuffer), null);
            return;
        }
        // Empty input clears the document, with no undo group.
        if (l1 == 0) {
            document.remove(0, k1);
            return;
        }
        String s = document.getText(0, k1);
        char ac1[] = new char[k1];
        s.getChars(0, k1, ac1, 0);
        char ac2[] = new char[l1];
        stringbuffer.getChars(0, l1, ac2, 0);
        int i2 = 0;
        int j2 = ac1.length - 1;
        int k2 = ac2.length - 1;
        // Only the middle between the common prefix and the common suffix is replaced. Old
        // "abcXdef" and new "abcYYdef" remove 1 character at 3 and insert "YY".
        int l2 = Math.min(j2, k2);
        while (i2 <= l2 && ac1[i2] == ac2[i2])
            i2++;
        for (; l2 > i2 && ac1[j2] == ac2[k2]; l2--) {
            j2--;
            k2--;
        }

        JBUndoManager jbundomanager = null;
        // Only an EditorDocument groups the remove and insert into one undo step.
        if (document instanceof EditorDocument) {
            jbundomanager = ((EditorDocument) document).getUndoManager();
            jbundomanager.startUndoGroup(i2, i2);
        }
        if (j2 >= i2)
            document.remove(i2, (j2 - i2) + 1);
        if (k2 >= i2)
            document.insertString(i2, new String(ac2, i2, (k2 - i2) + 1), null);
        if (jbundomanager != null)
            jbundomanager.endUndoGroup(i2, i2);
    }

	public void write(OutputStream out, Document doc, int p0, int p1) throws IOException, BadLocationException {
        write(new OutputStreamWriter(out), doc, p0, p1);
    }

	/**
	 * Both stream forms use the platform default charset.
	 */
	public void read(InputStream in, Document doc, int p0) throws IOException, BadLocationException {
        read(new InputStreamReader(in), doc, p0);
    }

	public Caret createCaret() {
        return null;
    }

	public final ViewFactory getViewFactory() {
        return new TextViewFactory();
    }

	public Document createDefaultDocument() {
        EditorDocument editordocument = new EditorDocument();
        editordocument.setStyleMap(getStyleMap());
        editordocument.setScanner(createScanner());
        return editordocument;
    }

	/**
	 * Returns a new kit; its registered keymaps and style map are not carried over.
	 */
	public Object clone() {
        TextEditorKit texteditorkit = new TextEditorKit();
        return texteditorkit;
    }

	public String getContentType() {
        return "text/plain";
    }

	/**
	 * The pane's keymap is left unchanged when no keymap is registered under the current name.
	 */
	public void install(JEditorPane c) {
        Keymap km = getKeymap(EditorManager.getKeymapName());
        if (km != null) {
            c.setKeymap(km);
        }
    }

	public Keymap getKeymap(String keymapName) {
        return (Keymap) registeredKeymaps.get(keymapName);
    }

	/**
	 * Registering a second keymap with the same name replaces the first.
	 */
	public void registerKeymap(Keymap keymap) {
        registeredKeymaps.put(keymap.getName(), keymap);
    }

	public BasicStyleMap getStyleMap() {
        return styleMap;
    }

	public Scanner createScanner() {
        return EditorDocument.DEFAULT_SCANNER;
    }

	public TextEditorKit()
	{
		registeredKeymaps = new HashMap(2);


		styleMap = new BasicStyleMap();
	}

	public static void initOpenTool(byte byte0, byte byte1) {
		EditorManager.registerEditorKit(new TextEditorKit());
		new EditorPane.HighlightMark();
	}

}
