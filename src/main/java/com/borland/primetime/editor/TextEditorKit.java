/*
 * Plain-text editor kit that loads and saves document text with line-ending handling and supplies
 * the editor's actions, views, documents and keymaps. read turns CR, CRLF and form feed into
 * newlines, records the line ending it found in the EndOfLineStringProperty document property, and
 * replaces only the part of an existing document that differs from the new text. write turns
 * newlines back into that ending. Keymaps are registered by name, and install picks one by
 * EditorManager's current keymap name.
 */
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
	 * Document property holding the line separator seen on load; null, a non-String or "\n" means
	 * newlines are written unchanged.
	 */
	public static final String EndOfLineStringProperty = "__EndOfLine__";

	/**
	 * Chunk size for reading and the initial capacity of the collected text.
	 */
	private static final int bufferSize = 32768;


	protected BasicStyleMap styleMap;

	/**
	 * Keymaps keyed by name; registering a second keymap with the same name replaces the first.
	 */
	protected Map registeredKeymaps;


	public Action[] getActions() {
        return EditorActions.getActions();
    }

	/**
	 * Writes len characters from pos in 4096-character chunks, with each newline replaced by the
	 * stored separator: "a\nb" with "\r\n" becomes "a\r\nb". A range outside the document throws
	 * before anything is written, and the writer is flushed at the end.
	 */
	public void write(Writer writer, Document document, int pos, int len)
	throws IOException, BadLocationException {
        if (pos < 0 || pos + len > document.getLength())
            throw new BadLocationException("TextEditorKit.write", pos);
        Segment segment = new Segment();
        int remaining = len;
        int offset = pos;
        Object eol = document.getProperty(EndOfLineStringProperty);
        if (eol == null || !(eol instanceof String) || ((String) eol).equals("\n")) {
            int count;
            for (; remaining > 0; remaining -= count) {
                count = Math.min(remaining, 4096);
                document.getText(offset, count, segment);
                writer.write(segment.array, segment.offset, segment.count);
                offset += count;
            }

        } else {
            String separator = (String) eol;
            int count;
            for (; remaining > 0; remaining -= count) {
                count = Math.min(remaining, 4096);
                document.getText(offset, count, segment);
                int start = segment.offset;
                char chars[] = segment.array;
                int end = start + segment.count;
                // Text between newlines is written in blocks; start marks the first character of
                // the chunk not yet written.
                for (int i = start; i < end; i++)
                    if (chars[i] == '\n') {
                        if (i > start)
                            writer.write(chars, start, i - start);
                        writer.write(separator);
                        start = i + 1;
                    }

                if (end > start)
                    writer.write(chars, start, end - start);
                offset += count;
            }

        }
        writer.flush();
    }

	/**
	 * Reads the whole reader and normalises line ends: CR followed by LF becomes one newline, and
	 * a lone CR or a form feed each becomes a newline. last survives between chunks, so a CRLF
	 * split across two reads is still merged. pos is not used; the result always covers the whole
	 * document.
	 */
	public void read(Reader reader, Document document, int pos) throws IOException, BadLocationException {
        StringBuffer text = new StringBuffer(bufferSize);
        char buffer[] = new char[bufferSize];
        int crCount = 0;
        int lfCount = 0;
        char last = '\0';
        int count;
        while ((count = reader.read(buffer)) != -1) {
            int in = 0;
            int out = 0;
            while (in < count) {
                char c = buffer[in++];
                if (c == '\n') {
                    lfCount++;
                    if (last == '\r') {
                        last = c;
                        continue;
                    }
                }
                last = c;
                if (c == '\r') {
                    crCount++;
                    c = '\n';
                }
                if (c == '\f')
                    c = '\n';
                // Compacting in place works because out never passes in.
                buffer[out++] = c;
            }
            text.append(buffer, 0, out);
        }
        // Seeing both CR and LF stores "\r\n", only CR stores "\r", anything else stores null;
        // "a\r\nb" counts one of each and stores "\r\n".
        document.putProperty(EndOfLineStringProperty, (crCount <= 0 || lfCount <= 0) ? crCount > 0 && lfCount == 0 ? "\r" : null : "\r\n");
        int oldLength = document.getLength();
        int newLength = text.length();
        if (oldLength == 0) {
            document.insertString(0, new String(text), null);
            return;
        }
        if (newLength == 0) {
            document.remove(0, oldLength);
            return;
        }
        // The common prefix and suffix are kept and only the middle is replaced. "abcd" becoming
        // "abXcd" gives start 2 and trims one matching suffix character, so "c" is removed and
        // "Xc" inserted.
        String oldText = document.getText(0, oldLength);
        char oldChars[] = new char[oldLength];
        oldText.getChars(0, oldLength, oldChars, 0);
        char newChars[] = new char[newLength];
        text.getChars(0, newLength, newChars, 0);
        int start = 0;
        int oldEnd = oldChars.length - 1;
        int newEnd = newChars.length - 1;
        int limit = Math.min(oldEnd, newEnd);
        while (start <= limit && oldChars[start] == newChars[start])
            start++;
        for (; limit > start && oldChars[oldEnd] == newChars[newEnd]; limit--) {
            oldEnd--;
            newEnd--;
        }

        // For an EditorDocument the remove and insert are bracketed by startUndoGroup and
        // endUndoGroup at start.
        JBUndoManager undoManager = null;
        if (document instanceof EditorDocument) {
            undoManager = ((EditorDocument) document).getUndoManager();
            undoManager.startUndoGroup(start, start);
        }
        if (oldEnd >= start)
            document.remove(start, (oldEnd - start) + 1);
        if (newEnd >= start)
            document.insertString(start, new String(newChars, start, (newEnd - start) + 1), null);
        if (undoManager != null)
            undoManager.endUndoGroup(start, start);
    }

	/**
	 * The stream forms use the platform default character encoding.
	 */
	public void write(OutputStream out, Document doc, int pos, int len) throws IOException, BadLocationException {
        write(new OutputStreamWriter(out), doc, pos, len);
    }

	public void read(InputStream in, Document doc, int pos) throws IOException, BadLocationException {
        read(new InputStreamReader(in), doc, pos);
    }

	public Caret createCaret() {
        return null;
    }

	/**
	 * A new factory is made on every call.
	 */
	public final ViewFactory getViewFactory() {
        return new TextViewFactory();
    }

	/**
	 * New documents get this kit's style map and the scanner from createScanner, which subclasses
	 * can override.
	 */
	public Document createDefaultDocument() {
        EditorDocument editordocument = new EditorDocument();
        editordocument.setStyleMap(getStyleMap());
        editordocument.setScanner(createScanner());
        return editordocument;
    }

	/**
	 * Returns a fresh kit, so keymaps registered on this one are not carried over.
	 */
	public Object clone() {
        return new TextEditorKit();
    }

	public String getContentType() {
        return "text/plain";
    }

	/**
	 * Installs the keymap registered under EditorManager's current name; if none is registered,
	 * the pane keeps its keymap.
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

	/**
	 * Registers a new instance of this kit with EditorManager.
	 */
	public static void initOpenTool(byte majorVersion, byte minorVersion) {
		EditorManager.registerEditorKit(new TextEditorKit());
		new EditorPane.HighlightMark();
	}

}
