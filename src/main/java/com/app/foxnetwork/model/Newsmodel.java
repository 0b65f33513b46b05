/*
 * An immutable holder for one news item, set once through the constructor and read through
 * getters; the title is kept in tittle and returned by getTittle.
 */
package com.app.foxnetwork.model;

public class Newsmodel {
    String tittle, des, image, date;

    public Newsmodel(String tittle, String des, String image, String date) {
        this.tittle = tittle;
        this.des = des;
        this.image = image;
        this.date = date;
    }

    public String getTittle() {
        return tittle;
    }

    public String getDes() {
        return des;
    }

    public String getImage() {
        return image;
    }

    public String getDate() {
        return date;
    }
}
