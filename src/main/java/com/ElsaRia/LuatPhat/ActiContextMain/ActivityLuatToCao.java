/*
 * Reader screen for Luật Tố Cáo: hands its title and bundled page to ActivityLuatReader.
 */
package com.ElsaRia.LuatPhat.ActiContextMain;

public class ActivityLuatToCao extends ActivityLuatReader {
    public ActivityLuatToCao() {
        super("Luật Tố Cáo", "luattocao.html");
    }
}
