// Stand-in for Minecraft's text: its plain string only.
package net.minecraft;

public class class_2561 {
    private String text;

    private class_2561(String text) { this.text = text; }
    public static class_2561 method_43470(String text) { return new class_2561(text); }
    public static class_2561 method_43473() { return new class_2561(""); }
    /**
     * The formatting argument is ignored here; the game records it in the text's style.
     */
    public class_2561 method_27692(class_124 formatting) { return this; }
    public class_2561 method_27695(class_124... formattings) { return this; }
    public class_2561 method_10852(class_2561 sibling) { return method_27693(sibling.text); }

    public class_2561 method_27693(String text) {
        this.text += text;
        return this;
    }

    public String getString() { return text; }
}
