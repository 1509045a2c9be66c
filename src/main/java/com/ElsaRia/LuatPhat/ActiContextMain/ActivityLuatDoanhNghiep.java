/*
 * Reader screen for Luật Doanh Nghiệp: hands its title and bundled page to ActivityLuatReader.
 */
package com.ElsaRia.LuatPhat.ActiContextMain;

public class ActivityLuatDoanhNghiep extends ActivityLuatReader {
    public ActivityLuatDoanhNghiep() {
        super("Luật Doanh Nghiệp", "luatdoanhnghiep.html");
    }
}
