/*
 * Shows a colored line of text to one player by sending two packets over their connection: first
 * one built from the colored message, then one built from an empty text component.
 */
package grn.amimir.helper;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5903;
import net.minecraft.class_5904;

public class SubtitleMessage {
    public static void sendSubtitleMessage(class_3222 player, String message, class_124 color) {

        class_2561 titleText = class_2561.method_43473();  // empty title = clears main text
        class_2561 subtitleText = class_2561.method_43470(message).method_27692(color);

        player.field_13987.method_14364(
                new class_5903(subtitleText)
        );

        player.field_13987.method_14364(
                new class_5904(titleText)
        );
    }

}
