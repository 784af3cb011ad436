/*
 * Runs A_deneme.main on three input lines through swapped standard input and output, then checks
 * the printed answers one prompt at a time. The real streams are put back in the finally block
 * even when main throws, so later tests still read and print through the console.
 */
package com.cyroza.robot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public class A_denemeTest {
    @Test
    public void answersEachLineOfStandardInputUntilItEnds() {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream("SELAM\nnaber selam dostum\nhava nasıl\n".getBytes(StandardCharsets.UTF_8)));
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            A_deneme.main(new String[0]);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }

        // Splitting on the prompt line gives four pieces for three inputs: piece 0 is whatever
        // comes before the first prompt, and pieces 1 to 3 hold what follows each prompt, so the
        // last non-blank line of each piece is that input's answer.
        String[] answers = printed.toString(StandardCharsets.UTF_8).split("mesaj girin\\.\\.\\.:\\R");
        List<String> greetings = Arrays.asList("as", "aleykum selam", "merhaba");
        assertEquals(4, answers.length);
        // The greeting may be any of three answers, so membership is checked rather than one
        // value. The upper-case first line and the greeting inside a longer sentence must both
        // count as a greeting.
        assertTrue(answers[1], greetings.contains(last(answers[1])));
        assertTrue(answers[2], greetings.contains(last(answers[2])));
        assertEquals("Anlamadım", last(answers[3]));
    }

    private static String last(String printed) {
        // Trimming first keeps trailing line breaks from leaving an empty last line.
        String[] lines = printed.trim().split("\\R");
        return lines[lines.length - 1].trim();
    }
}
