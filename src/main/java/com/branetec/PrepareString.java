/*
 * Provides static string helpers that split an element string at its first "(240)" and turn it
 * into the form passed to the encoder: each half gets a leading GS character and all parentheses
 * are removed.
 */
package com.branetec;

public class PrepareString {

    public static byte[] getByteArray(String code) {

        // Uses the platform default charset, so non-ASCII input can yield different bytes on
        // different systems.
        return code.getBytes();
    }

    public static String withoutParanthesis(String code) {

        String help = code.replace("(", "");
        help = help.replace(")", "");
        return help;
    }

    public static byte[] getFNC1byte() {
        return new byte[] {(byte) 232};

    }

    // GS control character, used as FNC1 separator
    public static String getFNC1String() {
        return Character.toString('\u001D');
    }

    public static String prepareCodewith21(String code) {

        int place = code.indexOf("(240)");
        String help1 = code.substring(0, place);
        String help2 = code.substring(place);
        help1 = getFNC1String().concat(help1);
        help2 = getFNC1String().concat(help2);
        // For "(01)123(240)AB", the halves "(01)123" and "(240)AB" each get a leading GS, and
        // removing the parentheses gives GS01123GS240AB.
        help1 = help1.concat(help2);
        help2 = withoutParanthesis(help1);
        return help2;
    }
    
    public static String getStringUntil21(String code){
        
        int place = code.indexOf("(240)");
        return code.substring(0, place);
    }
	
    public static String getStringUpTo21(String code){
        
        int place = code.indexOf("(240)");
        return code.substring(place);
    }
}
