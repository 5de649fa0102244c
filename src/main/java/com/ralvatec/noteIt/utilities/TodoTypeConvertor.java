package com.ralvatec.noteIt.utilities;

import com.ralvatec.noteIt.model.Todo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public final class TodoTypeConvertor {

    public static final Gson gson = new Gson();

    public static List<Todo> parseTodoList(String json) {
        // A null input returns an immutable empty list, so callers must not add to the result in
        // that case.
        if (json == null) {
            return Collections.emptyList();
        }

        Type type = new TypeToken<List<Todo>>() {
        }.getType();

        return (List<Todo>) gson.fromJson(json, TypeToken.get(type));
    }
}
