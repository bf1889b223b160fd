#!/usr/bin/perl
# Rewrites a copy of an AAR's res/ (in place) for Debian's aapt v1, which predates some of the
# syntax that aapt2 accepts and that newer AARs use:
#   <id name="x"/>                         -> <item type="id" name="x"/>
#   <attr name="android:x" format=".."/>   -> <attr name="android:x"/>   (no re-declaring framework attrs)
#   <macro name="m">value</macro>          -> removed; every @macro/m replaced by its value
#   <dimen name="x">30%</dimen>           -> <item type="dimen" format="fraction" name="x">30%</item>
#   @id/x named before the @+id/x that makes it (aapt2 allows it) -> x declared in values/
# usage: aapt-compat.pl RES_DIR
use strict; use warnings; use File::Find;
my $dir = shift or die "usage: $0 RES_DIR\n";
my @files;
find(sub { push @files, $File::Find::name if /\.xml$/ && -f $_ }, $dir);
sub slurp { local $/; open my $f, '<', $_[0] or die "$_[0]: $!"; my $s = <$f>; close $f; $s }
my %macro;
for my $f (grep { m{/values[^/]*/[^/]+$} } @files) {
  my $s = slurp($f);
  while ($s =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}gs) { $macro{$1} = $2 }
}
for (1 .. 10) {   # macros may name other macros
  for my $k (keys %macro) { $macro{$k} =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $macro{$1} ? $macro{$1} : "\@macro/$1"}ge }
}
my (%plus_id, %declared_id);
for my $f (@files) {
  my $s = slurp($f);
  $plus_id{$1} = 1 while $s =~ m{\@\+id/([A-Za-z0-9_.]+)}g;
  if ($f =~ m{/values[^/]*/[^/]+$}) {
    $declared_id{$1} = 1 while $s =~ m{<(?:item\s+type="id"\s+name|id\s+name)="([^"]+)"}g;
    $declared_id{$1} = 1 while $s =~ m{<item\s+name="([^"]+)"\s+type="id"}g;
  }
}
my @new_ids = sort grep { !$declared_id{$_} } keys %plus_id;
if (@new_ids) {
  mkdir "$dir/values" unless -d "$dir/values";
  open my $w, '>', "$dir/values/aapt_compat_ids.xml" or die;
  print $w "<resources>\n", (map { qq(  <item type="id" name="$_"/>\n) } @new_ids), "</resources>\n";
  close $w;
}
for my $f (@files) {
  my $s = slurp($f); my $o = $s;
  if ($f =~ m{/values[^/]*/[^/]+$}) {
    $s =~ s{<id\s+name="([^"]*)"\s*/>}{<item type="id" name="$1"/>}g;
    $s =~ s{<id\s+name="([^"]*)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
    $s =~ s{(<attr\b[^>]*?name="android:[^"]*"[^>]*?)\s+format="[^"]*"}{$1}g;
    $s =~ s{(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:)}{$1$2}g;
    $s =~ s{\s*<macro\s+name="[^"]+"\s*>.*?</macro>}{}gs;
    $s =~ s{<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+%p?)\s*</dimen>}{<item type="dimen" format="fraction" name="$1">$2</item>}g;
  }
  $s =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $macro{$1} ? $macro{$1} : die "$f: unknown macro $1\n"}ge if %macro;
  if ($s ne $o) { open my $w, '>', $f or die "$f: $!"; print $w $s; close $w }
}
