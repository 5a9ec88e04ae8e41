/*
 * Reads compiled classes with ASM and collects references between them into one
 * ClassesDependencyMap. Each class is rewritten through a ClassRemapper into a ClassWriter whose
 * output is dropped; the remapper records a reference from the class being read for each name
 * other than its own and returns names unchanged. myCurrentClassName is set before accept so the
 * callback knows the source, and it keeps the last class read afterwards.
 */
package com.intellij.dsm.model.classes;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

public class DependencyVisitor {
  private final ClassesDependencyMap myDependencies = new ClassesDependencyMap();
  private String myCurrentClassName;

  public void processStream(InputStream in) throws IOException {
    ClassReader reader = new ClassReader(in);
    myCurrentClassName = reader.getClassName();
    // The remapper is asked for each class name in the file: each one is a reference.
    reader.accept(new ClassRemapper(new ClassWriter(0), new Remapper() {
      @Override
      public String map(String internalName) {
        if (!internalName.equals(myCurrentClassName)) {
          myDependencies.addDependency(myCurrentClassName, internalName);
        }
        return internalName;
      }
    }), 0);
  }

  public void processFile(File file) throws IOException {
    try (InputStream in = new FileInputStream(file)) {
      processStream(in);
    }
  }

  public String getCurrentClassName() {
    return myCurrentClassName;
  }

  ClassesDependencyMap getDependencies() {
    return myDependencies;
  }
}
