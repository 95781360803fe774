package com.ibm.lex.lap.res;

/**
 *  This class contains resource strings used by the Lex-Agreement-Panel.
 *  This class is for English locale: the texts of the base bundle. Without it, a request for
 *  English where the default locale has a bundle of its own (French, say) would get that bundle.
 */
public class LapResource_en extends LapResource {
}
