package com.message.module.utils;

import com.alibaba.fastjson.JSON;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * Uses Jackson for single objects and for serialization, and fastjson for lists. Every method
 * builds its own mapper and returns null instead of throwing, so callers must null-check.
 */
public class JsonUtil<T> {

    /**
     * will filter unknown property to be null
     * json to javaBean
     * @param value json string
     * @param obj T
     * @return T
     */
    public T jsonToJavaBean(String value, Class<T> obj){
        ObjectMapper mapper = new ObjectMapper();
        //将不存在的属性赋null值
        mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        try {
            // Unknown fields in the input are skipped instead of failing the parse. Fields absent
            // from the input keep the class's defaults.
            return mapper.readValue(value, obj);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * json to list of javaBean
     * @param jsonData json string
     * @param obj T
     * @return List<T>
     */
    public List<T> jsonToJavaBeanList(String jsonData, Class<T> obj) {
        List<T> results = null;
        try {
            // Any exception, including malformed input, yields null rather than an empty list.
            results = JSON.parseArray(jsonData, obj); // 把JSON数据转换成指定的对象列表
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * 不为空返回
     * javaBean to json
     * @param obj javaBean
     * @return json string
     */
    public String javaBeanToJson(T obj){
        ObjectMapper mapper = new ObjectMapper();
        // NON_EMPTY leaves null values and empty strings, arrays, collections and maps out of the
        // output.
        mapper.setSerializationInclusion(JsonInclude.Include.NON_EMPTY);
        try {
            String json = mapper.writeValueAsString(obj);
            return json;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 不为空返回
     * javaBean list to json
     * @param list List<T> family of javaBean
     * @return json string
     */
    public String javaBeanListToJson(List<T> list){
        ObjectMapper mapper = new ObjectMapper();
        mapper.setSerializationInclusion(JsonInclude.Include.NON_EMPTY);
        try {
            String json = mapper.writeValueAsString(list);
            return json;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
