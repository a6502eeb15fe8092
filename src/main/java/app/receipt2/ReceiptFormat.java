/*
 * Holds one piece of receipt text with its layout attributes: alignment, line height, indent and
 * the bold, underlined and inverted flags. Each constructor sets a subset of these, and the rest
 * keep their field defaults: ALIGN_NORMAL, line height 20, indent 0, flags false and an empty
 * prefix. The object has getters only, so its values are fixed once constructed.
 */
package app.receipt2;

import android.text.Layout;

public class ReceiptFormat {
    /**
     * A constant 20, separate from lineHeight, which only happens to default to the same value.
     */
    private final int margin = 20;
    /**
     * Null when built with the no-argument constructor.
     */
    private String text;
    private int lineHeight = 20;
    private boolean bold = false;
    private boolean underlined = false;
    private boolean inverted = false;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL; // 默认左对齐
    private int indent = 0; // 默认缩进0
    /**
     * No constructor assigns the prefix, so getPrefix returns the empty string.
     */
    private String prefix = "";

    public ReceiptFormat() {
    }

    public Layout.Alignment getAlignment() {
        return alignment;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public String getPrefix() {
        return prefix;
    }

    public int getIndent() {
        return indent;
    }

    public String getText() {
        return text;
    }

    public boolean isBold() {
        return bold;
    }
    public boolean isUnderlined() {
        return underlined;
    }
    public boolean isInverted() {
        return inverted;
    }

    // 构造函数，使用默认的对齐方式
    public ReceiptFormat(String text) {
        this.text = text;
    }

    // 构造函数，使用自定义的对齐方式、行高和缩进
    public ReceiptFormat(String text, Layout.Alignment alignment, int lineHeight, int indent) {
        this.text = text;
        this.lineHeight = lineHeight;
        this.alignment = alignment;
        this.indent = indent;
    }

    public ReceiptFormat(String text, Layout.Alignment alignment) {
        this.text = text;
        this.alignment = alignment;
    }

    /**
     * Full constructor; this is the only way to set bold, underlined or inverted.
     */
    public ReceiptFormat(String text, Layout.Alignment alignment, int lineHeight, int indent, boolean bold, boolean underlined, boolean inverted) {
        this.text = text;
        this.lineHeight = lineHeight;
        this.alignment = alignment;
        this.indent = indent;
        this.bold = bold;
        this.underlined = underlined;
        this.inverted = inverted;
    }

}
