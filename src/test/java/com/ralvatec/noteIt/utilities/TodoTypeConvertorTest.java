package com.ralvatec.noteIt.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralvatec.noteIt.model.Todo;

import org.junit.Test;

import java.util.Arrays;

public class TodoTypeConvertorTest {
    @Test
    public void parseTodoList() {
        assertTrue(TodoTypeConvertor.parseTodoList(null).isEmpty());
        assertEquals(Arrays.asList(new Todo("a", true), new Todo("b", null)),
                TodoTypeConvertor.parseTodoList("[{\"title\":\"a\",\"isDone\":true},{\"title\":\"b\"}]"));
    }
}
