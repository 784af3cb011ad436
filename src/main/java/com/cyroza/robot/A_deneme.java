/*
 * Runs a console greeting bot: main prompts for a line, passes it to karsilama, and repeats until
 * standard input has no more lines. karsilama replies to a known greeting with an answer picked at
 * random, printing debug markers along the way. If no greeting is found, it prints "Anlamadım "
 * instead.
 */
package com.cyroza.robot;

import java.util.Random;
import java.util.Scanner;

public class A_deneme {

    public static void main(String[] args) {

        Scanner scanner = new Scanner(System.in);

        while (true){

            mesaj("mesaj girin...:");

            // Returning here stops nextLine from throwing NoSuchElementException once input is
            // closed.
            if (!scanner.hasNextLine()) {
                return;
            }
            String mesaj = scanner.nextLine();

            karsilama(mesaj);

        }
    }
    public static void karsilama(String message) {
        String[] mesajlar = {"slm", "selam", "merhaba"};
        String[] cevaplar = {"as", "aleykum selam", "merhaba"};
        boolean  bayapima=false,control=false;
        int numara = 0;
        String cevap="";
        Random random=new Random();

        // Gelen mesajı kontrol etme
        for (int i = 0; i < mesajlar.length; i++) {
            // The exact match ignores case. The three greetings differ, so at most one index can
            // match. The reply is drawn at random from cevaplar and is not tied to i.
            if (message.equalsIgnoreCase(mesajlar[i])) { // Eğer gelen mesaj dizide varsa
                numara=random.nextInt(cevaplar.length);
                cevap=  cevaplar[numara];

                mesaj("cevapver ilk döngü");
                control=true;
                bayapima=true;
            }
        }
        // The substring fallback is case-sensitive: "selam dostum" matches, but "SELAM dostum"
        // does not and ends in "Anlamadım ". If the message has two greetings, a second random
        // draw replaces the first.
        if(control==false){
            for (int i = 0; i < mesajlar.length; i++) {
                if (message.contains(mesajlar[i])) {

                    numara=random.nextInt(cevaplar.length);
                    cevap=  cevaplar[numara];
                    mesaj("control"+control);
                    bayapima=true;
                }
            }
        }
        if(bayapima==false) {
            mesaj("controlsx" + bayapima);
            cevap = "Anlamadım ";
        }
        mesaj(cevap);
    }
    public static void mesaj(String veri){
        System.out.println(veri);
    }
}
